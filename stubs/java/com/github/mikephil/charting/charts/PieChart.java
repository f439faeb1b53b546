// Stand-in for MPAndroidChart's PieChart view (chart library not served here). Written from
// StudentStrengthComparison's calls: it keeps the PieData it is given and draws it plainly: one
// filled slice per entry, sized by its share of the total, in the data set's colours, and
// below it a legend of the x labels. animateXY sweeps the slices in over the given times.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends AnimatedChart {

    private final RectF oval = new RectF();
    private PieData data;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        List<String> xVals = data.getXVals();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        float line = textSize * 1.5f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - line * Math.min(entries.size(), 4);

        float total = 0f;
        for (Entry e : entries) {
            total += Math.max(0f, e.getVal());
        }
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (total > 0f && radius > 0f) {
            float cx = (left + right) / 2f;
            float cy = (top + bottom) / 2f;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setStyle(Paint.Style.FILL);
            float start = 270f;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = Math.max(0f, entries.get(i).getVal()) / total * 360f * phaseX * phaseY;
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
        }

        // Legend: a colour square and the x label of each slice, wrapping into rows.
        paint.setTextAlign(Paint.Align.LEFT);
        float x = left;
        float y = bottom + textSize * 1.2f;
        for (int i = 0; i < entries.size(); i++) {
            int index = entries.get(i).getXIndex();
            String label = index >= 0 && index < xVals.size() ? String.valueOf(xVals.get(index)) : "";
            float width = textSize * 1.5f + paint.measureText(label) + textSize;
            if (x > left && x + width > right) {
                x = left;
                y += line;
            }
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y - textSize, x + textSize, y, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x + textSize * 1.5f, y, paint);
            x += width;
        }
    }
}
