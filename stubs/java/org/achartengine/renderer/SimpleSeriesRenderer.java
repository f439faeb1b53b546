// Stand-in for AChartEngine's SimpleSeriesRenderer (chart library not served here). Written from
// ViewAttandanceByMonth's calls: the colour of one pie slice.
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;

public class SimpleSeriesRenderer implements Serializable {

    private static final long serialVersionUID = 1L;

    private int color = Color.GRAY;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
