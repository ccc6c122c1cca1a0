// Stand-in for MPAndroidChart 3.x Legend: legend settings (stored only); only the members this app calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
