/*
 * Declares an empty public class with no fields, methods or superclass.
 */
package com.evvatix.lightningsleep.apshare;

public class ShareEntryActivity {
}
