// Stand-in for the outside view library's TouchImageView (package com.dalrino.view): a small
// working replacement written from the app's callers. An ImageView whose picture can be zoomed
// by pinching or double-tapping and moved when zoomed; a single tap is an ordinary click.
package com.dalrino.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;
	private static final float DOUBLE_TAP_SCALE = 2.5f;

	// Null while ImageView's own constructor runs (it may set a drawable from XML before this
	// class's fields are assigned).
	private Matrix mMatrix;
	// Zoom relative to the whole picture fitted in the view.
	private float mScale = 1f;
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMatrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomBy((mScale > 1f ? 1f : DOUBLE_TAP_SCALE) / mScale, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (mScale > 1f) {
					mMatrix.postTranslate(-distanceX, -distanceY);
					keepInView();
				}
				return true;
			}
		});
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	// Shows the whole picture centred, unzoomed.
	private void fitImage() {
		Drawable drawable = getDrawable();
		if (mMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
		mMatrix.setScale(fit, fit);
		mMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2, (getHeight() - drawable.getIntrinsicHeight() * fit) / 2);
		mScale = 1f;
		setImageMatrix(mMatrix);
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
		factor = scale / mScale;
		mScale = scale;
		mMatrix.postScale(factor, factor, focusX, focusY);
		keepInView();
	}

	// The picture where it is drawn now, in view pixels.
	private RectF imageBounds() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return null;
		}
		RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		mMatrix.mapRect(bounds);
		return bounds;
	}

	// A picture smaller than the view stays centred; a larger one leaves no gap at its edges.
	private void keepInView() {
		RectF bounds = imageBounds();
		if (bounds == null) {
			return;
		}
		mMatrix.postTranslate(correction(bounds.left, bounds.right, getWidth()), correction(bounds.top, bounds.bottom, getHeight()));
		setImageMatrix(mMatrix);
	}

	private static float correction(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	/** A zoomed picture scrolls until its edge; after that a ViewPager around it may swipe. */
	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF bounds = imageBounds();
		if (bounds == null || mScale <= 1f) {
			return false;
		}
		return direction < 0 ? bounds.left < -0.5f : bounds.right > getWidth() + 0.5f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getPointerCount() > 1 && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		return true;
	}
}
