package com.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The round avatar of CircularImageView with a pink ring around it, used for the girl and mother
 * photos.
 */
public class CircularImageViewPink extends ImageView {

	private Paint borderPaint;
	private float borderWidth;

	public CircularImageViewPink(Context context) {
		super(context);
		init();
	}

	public CircularImageViewPink(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The ring is 2dp wide.
	 */
	private void init() {
		borderWidth = 2 * getResources().getDisplayMetrics().density;
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(Color.parseColor("#e91e63"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(getWidth(), getHeight()) / 2f;

		Path clipPath = new Path();
		clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
		canvas.save();
		// The clip is set before super.onDraw so the image is drawn inside the circle.
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();

		// The ring is drawn inside the circle's edge so that its whole width shows.
		canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
	}
}
