// Stand-in for MPAndroidChart's PieDataSet (chart library not served here). Written from
// StudentStrengthComparison's calls: the slice values, a label, and the slice colours
// (ARGB values, used in order and repeated when there are more slices than colours).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<Entry> entries;
    private final String label;
    private int[] colors = { Color.GRAY };

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = new ArrayList<Entry>(entries);
        this.label = label;
    }

    public void setColors(int[] colors) {
        this.colors = colors.clone();
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors.length == 0 ? Color.GRAY : colors[index % colors.length];
    }
}
