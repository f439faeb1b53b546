// Stand-in for MPAndroidChart's BarChart view (chart library not served here). Written from
// ChartActivity's calls: it keeps the BarData it is given and draws it plainly: one group of
// bars per x label (one bar per data set, in the set's colour), the x labels under the groups,
// a legend of the set labels and the description at the top. animateXY grows the bars in over
// the given times. It has no touch gestures, so the touch/zoom/scale settings are only kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws the BarData given to it with a plain Canvas and keeps the touch, double-tap zoom and scale
 * settings without using them, since this stub handles no touches, unlike MPAndroidChart, where
 * these settings switch the chart's gestures on and off.
 */
public class BarChart extends AnimatedChart {

    private BarData data;
    private String description = "";
    private boolean touchEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleEnabled = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        float line = textSize * 1.5f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + line;
        float bottom = getHeight() - getPaddingBottom() - 2 * line;

        if (description != null && description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, getPaddingTop() + textSize, paint);
        }
        // With no data, this stub draws nothing but the description, while MPAndroidChart shows a
        // no-data message in the empty chart.
        if (data == null || right <= left || bottom <= top) {
            return;
        }

        int groups = data.getXVals().size();
        float min = 0f;
        float max = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                groups = Math.max(groups, e.getXIndex() + 1);
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        int sets = data.getDataSets().size();
        if (groups == 0 || sets == 0) {
            return;
        }
        float range = max > min ? max - min : 1f;
        float plotHeight = bottom - top;
        float zeroY = bottom - (0f - min) / range * plotHeight;
        float groupWidth = (right - left) / groups;
        float barWidth = groupWidth * 0.8f / sets;

        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets; s++) {
            BarDataSet set = data.getDataSets().get(s);
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                if (e.getXIndex() < 0 || e.getXIndex() >= groups * phaseX) {
                    continue;
                }
                float x = left + e.getXIndex() * groupWidth + groupWidth * 0.1f + s * barWidth;
                float y = zeroY - e.getVal() / range * plotHeight * phaseY;
                canvas.drawRect(x, Math.min(y, zeroY), x + barWidth, Math.max(y, zeroY), paint);
            }
        }

        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.getXVals().size(); i++) {
            canvas.drawText(String.valueOf(data.getXVals().get(i)),
                    left + (i + 0.5f) * groupWidth, bottom + textSize * 1.2f, paint);
        }

        paint.setTextAlign(Paint.Align.LEFT);
        float x = left;
        float y = bottom + line + textSize * 1.2f;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - textSize, x + textSize, y, paint);
            x += textSize * 1.5f;
            paint.setColor(Color.BLACK);
            String label = String.valueOf(set.getLabel());
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + textSize;
        }
    }
}
