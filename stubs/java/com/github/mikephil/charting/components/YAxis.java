// Stand-in for MPAndroidChart 3.x YAxis: y-axis settings (stored only); only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
