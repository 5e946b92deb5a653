/*
 * Draws an opaque white layer with a round hole cut through it, so whatever lies behind the view
 * shows only inside a circle. The constructors prepare a clearing paint, onSizeChanged allocates
 * an off-screen bitmap and canvas matching the view's size, and onDraw repaints that bitmap each
 * frame before copying it onto the screen canvas.
 */
package com.nornelio.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class TransparentCircle extends View {
	public TransparentCircle(Context context) {
		super(context);
		Init();
	}

	public TransparentCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}

	public TransparentCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Init();
	}

	Paint eraser;

	private void Init() {
		eraser = new Paint();

		// CLEAR sets every pixel the shape covers to fully transparent instead of painting a
		// color, which is what cuts the hole.
		eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		eraser.setAntiAlias(true);
	}

	Bitmap bm;
	Canvas cv;

	/**
	 * The off-screen bitmap is recreated only when the size changes to a non-empty one, since a
	 * bitmap cannot have a zero side. onDraw depends on it already existing.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if ((w != oldw || h != oldh) && w > 0 && h > 0) {
			bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			cv = new Canvas(bm);
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	protected void onDraw(Canvas c) {
		int width = this.getWidth();
		int height = this.getHeight();

		// The radius is half the shorter side less 5 pixels; for example, 300 by 200 gives 100 - 5
		// = 95, leaving a white rim.
		int halfSmallerSide;
		if (width > height) {
			halfSmallerSide = height / 2;
		} else {
			halfSmallerSide = width / 2;
		}
		bm.eraseColor(Color.TRANSPARENT);
		// Refilling with opaque white restores the area that the previous frame's circle cleared.
		cv.drawColor(0xFFFFFFFF);
		cv.drawCircle(width / 2, height / 2, halfSmallerSide - 5, eraser);
		// The hole is cut in the off-screen bitmap rather than in c, so clearing affects only that
		// layer.
		c.drawBitmap(bm, 0, 0, null);

		super.onDraw(c);

	}
}
