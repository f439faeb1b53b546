// Stand-in for MPAndroidChart's BarEntry (chart library not served here). Written from
// ChartActivity's calls: one bar's value and the index of its x label.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
