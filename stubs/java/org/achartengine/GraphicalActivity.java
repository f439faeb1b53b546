// Stand-in for AChartEngine's GraphicalActivity (chart library not served here). Opened by the
// intent from ChartFactory.getPieChartIntent: it takes the window title from the intent and shows
// the series as a plain pie: the series title on top, one filled slice per category sized by its
// share of the total (coloured by the matching series renderer), and a legend of the categories
// with their values, all laid out as the DefaultRenderer says.
package org.achartengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/**
 * Reads the series, renderer and title from the intent extras and draws them in a plain View that
 * cannot zoom or pan, unlike AChartEngine, whose GraphicalActivity shows the chart passed in the
 * intent in a GraphicalView that supports zooming and panning.
 */
public class GraphicalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CategorySeries series = (CategorySeries) getIntent().getSerializableExtra(ChartFactory.EXTRA_SERIES);
        DefaultRenderer renderer = (DefaultRenderer) getIntent().getSerializableExtra(ChartFactory.EXTRA_RENDERER);
        String title = getIntent().getStringExtra(ChartFactory.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        setContentView(new PieView(this, series, renderer != null ? renderer : new DefaultRenderer()));
    }

    static class PieView extends View {

        private final CategorySeries series;
        private final DefaultRenderer renderer;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        PieView(Context context, CategorySeries series, DefaultRenderer renderer) {
            super(context);
            this.series = series;
            this.renderer = renderer;
        }

        /**
         * Reuses the series renderers in turn when there are more slices than renderers, and uses
         * grey when there are none, while AChartEngine's pie reads the renderer at the slice's own
         * index.
         */
        private int sliceColor(int index) {
            int count = renderer.getSeriesRendererCount();
            return count == 0 ? Color.GRAY : renderer.getSeriesRendererAt(index % count).getColor();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (renderer.isApplyBackgroundColor()) {
                canvas.drawColor(renderer.getBackgroundColor());
            }
            float left = renderer.getMargin(1);
            float top = renderer.getMargin(0);
            float right = getWidth() - renderer.getMargin(3);
            float bottom = getHeight() - renderer.getMargin(2);
            if (series == null) {
                return;
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(renderer.getLabelsColor());
            paint.setTextSize(renderer.getChartTitleTextSize());
            if (series.getTitle() != null) {
                canvas.drawText(series.getTitle(), (left + right) / 2f, top + renderer.getChartTitleTextSize(), paint);
            }
            top += renderer.getChartTitleTextSize() * 1.5f;

            // One legend line per category under the pie.
            int count = series.getItemCount();
            float legendLine = renderer.getLegendTextSize() * 1.5f;
            float legendTop = bottom - legendLine * count;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(renderer.getLegendTextSize());
            for (int i = 0; i < count; i++) {
                float y = legendTop + legendLine * (i + 1) - renderer.getLegendTextSize() * 0.25f;
                paint.setColor(sliceColor(i));
                canvas.drawRect(left, y - renderer.getLegendTextSize(), left + renderer.getLegendTextSize(), y, paint);
                paint.setColor(renderer.getLabelsColor());
                canvas.drawText(series.getCategory(i) + ": " + series.getValue(i),
                        left + renderer.getLegendTextSize() * 1.5f, y, paint);
            }

            double total = 0;
            for (int i = 0; i < count; i++) {
                total += Math.max(0d, series.getValue(i));
            }
            float radius = Math.min(right - left, legendTop - top - renderer.getLabelsTextSize() * 2f) / 2f;
            if (total <= 0 || radius <= 0) {
                return;
            }
            float cx = (left + right) / 2f;
            float cy = (top + legendTop) / 2f;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setTextSize(renderer.getLabelsTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            float start = 270f;
            for (int i = 0; i < count; i++) {
                float sweep = (float) (Math.max(0d, series.getValue(i)) / total * 360d);
                paint.setColor(sliceColor(i));
                canvas.drawArc(oval, start, sweep, true, paint);
                if (sweep > 0f) {
                    // The category name just outside the middle of its slice.
                    double mid = Math.toRadians(start + sweep / 2f);
                    float r = radius + renderer.getLabelsTextSize();
                    paint.setColor(renderer.getLabelsColor());
                    canvas.drawText(series.getCategory(i), cx + (float) (r * Math.cos(mid)),
                            cy + (float) (r * Math.sin(mid)) + renderer.getLabelsTextSize() / 3f, paint);
                }
                start += sweep;
            }
        }
    }
}
