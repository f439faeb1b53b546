// Stand-in for AChartEngine's DefaultRenderer (chart library not served here). Written from
// ViewAttandanceByMonth's calls: how GraphicalActivity draws the pie. Slice i takes the colour of
// series renderer i. Margins are top, left, bottom, right; a side with no value takes the last
// value given (so one value is used on all sides). The chart view has no zooming or scrolling,
// so those settings are only kept. Text sizes are in pixels.
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<SimpleSeriesRenderer>();
    private boolean zoomButtonsVisible;
    private boolean zoomEnabled;
    private boolean inScroll;
    private float labelsTextSize = 14f;
    private float legendTextSize = 14f;
    private float chartTitleTextSize = 16f;
    private boolean applyBackgroundColor;
    private int backgroundColor = Color.WHITE;
    private int labelsColor = Color.BLACK;
    private int[] margins = { 0 };

    public void setZoomButtonsVisible(boolean visible) {
        zoomButtonsVisible = visible;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setInScroll(boolean inScroll) {
        this.inScroll = inScroll;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLegendTextSize(float size) {
        legendTextSize = size;
    }

    public float getLegendTextSize() {
        return legendTextSize;
    }

    public void setChartTitleTextSize(float size) {
        chartTitleTextSize = size;
    }

    public float getChartTitleTextSize() {
        return chartTitleTextSize;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setMargins(int[] margins) {
        this.margins = margins.clone();
    }

    /** The margin of side 0 top, 1 left, 2 bottom, 3 right (0 when no margins are set). */
    public int getMargin(int side) {
        return margins.length == 0 ? 0 : margins[Math.min(side, margins.length - 1)];
    }

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }
}
