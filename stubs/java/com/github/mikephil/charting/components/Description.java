// Stand-in for MPAndroidChart 3.x Description: chart description settings (stored only); only the members this app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
