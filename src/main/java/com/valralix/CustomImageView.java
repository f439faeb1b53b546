/*
 * Image view that clips its drawing to a rounded rectangle the size of the view before the normal
 * image drawing runs.
 */
package com.valralix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

	/**
	 * Corner radius in canvas pixels, used for both axes. It is static, so every instance shares
	 * it, and a change applies to each view on its next draw.
	 */
	public static float radius = 45.0f;

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Path clipPath = new Path();
		RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		canvas.clipPath(clipPath);

		super.onDraw(canvas);
	}
}
