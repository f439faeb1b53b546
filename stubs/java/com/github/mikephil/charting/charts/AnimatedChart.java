// Part of the stand-in for MPAndroidChart's chart views (chart library not served here): what
// BarChart and PieChart share. animateXY runs phaseX and phaseY from 0 to 1 over the given times,
// and each chart draws the share of its data that the phases reveal.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

abstract class AnimatedChart extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;

    AnimatedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void animateXY(int xMillis, int yMillis) {
        if (animatorX != null) animatorX.cancel();
        if (animatorY != null) animatorY.cancel();
        phaseX = 0f;
        phaseY = 0f;
        animatorX = ValueAnimator.ofFloat(0f, 1f).setDuration(xMillis);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorY = ValueAnimator.ofFloat(0f, 1f).setDuration(yMillis);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorX.start();
        animatorY.start();
    }
}
