// Stand-in for AChartEngine's ChartFactory (chart library not served here). Written from
// ViewAttandanceByMonth's call: the pie chart intent opens GraphicalActivity, which gets the
// series, the renderer and the window title as intent extras.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {

    static final String EXTRA_SERIES = "series";
    static final String EXTRA_RENDERER = "renderer";
    static final String EXTRA_TITLE = "title";

    public static Intent getPieChartIntent(Context context, CategorySeries series,
            DefaultRenderer renderer, String activityTitle) {
        Intent intent = new Intent(context, GraphicalActivity.class);
        intent.putExtra(EXTRA_SERIES, series);
        intent.putExtra(EXTRA_RENDERER, renderer);
        intent.putExtra(EXTRA_TITLE, activityTitle);
        return intent;
    }
}
