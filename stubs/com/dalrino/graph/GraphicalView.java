// Stand-in for the outside chart library's GraphicalView (package com.dalrino.graph): a small
// working replacement written from the app's callers. It draws a CombinedXYChart, pans it by
// dragging, zooms it by pinching or with its zoom buttons, and keeps both within the renderer's
// pan and zoom limits.
package com.dalrino.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The view that shows one chart. It takes all the room its parent offers.
 */
public class GraphicalView extends View {

	private static final double ZOOM_RATE = 1.5;

	private final CombinedXYChart mChart;
	private final ScaleGestureDetector mScaleDetector;
	// Zoom in, zoom out and reset, in that order.
	private final RectF[] mZoomButtons = new RectF[] { new RectF(), new RectF(), new RectF() };
	private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mPressedButton = -1;
	private float mLastX = Float.NaN;
	private float mLastY = Float.NaN;

	GraphicalView(Context context, CombinedXYChart chart) {
		super(context);
		mChart = chart;
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int fallback = (int) (320 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(
				MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mChart.draw(canvas, getWidth(), getHeight());
		if (mChart.getRenderer().mZoomButtonsVisible) {
			drawZoomButtons(canvas);
		}
	}

	private void drawZoomButtons(Canvas canvas) {
		RectF plot = mChart.getPlotArea();
		float size = Math.max(mChart.getRenderer().mLabelsTextSize * 1.8f, 30);
		String[] texts = new String[] { "+", "-", "1:1" };
		mButtonPaint.setTextSize(size / 2);
		mButtonPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < mZoomButtons.length; i++) {
			float right = plot.right - (mZoomButtons.length - 1 - i) * (size + 8);
			mZoomButtons[i].set(right - size, plot.top - size - 8, right, plot.top - 8);
			mButtonPaint.setColor(Color.argb(160, 0, 0, 0));
			canvas.drawRoundRect(mZoomButtons[i], 6, 6, mButtonPaint);
			mButtonPaint.setColor(Color.WHITE);
			canvas.drawText(texts[i], mZoomButtons[i].centerX(), mZoomButtons[i].centerY() + size / 6, mButtonPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A drag or pinch belongs to the chart, not to a scrolling parent.
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			mPressedButton = buttonAt(x, y);
			mLastX = x;
			mLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mPressedButton < 0 && event.getPointerCount() == 1 && !mScaleDetector.isInProgress()
					&& mChart.getRenderer().mPanEnabled && !Float.isNaN(mLastX)) {
				pan(x - mLastX, y - mLastY);
			}
			mLastX = x;
			mLastY = y;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The pointer left may be another finger; start the next drag from where it is.
			mLastX = Float.NaN;
			break;
		case MotionEvent.ACTION_UP:
			if (mPressedButton >= 0 && buttonAt(x, y) == mPressedButton) {
				RectF plot = mChart.getPlotArea();
				if (mPressedButton == 2) {
					mChart.resetRange();
					invalidate();
				} else {
					zoom(mPressedButton == 0 ? ZOOM_RATE : 1 / ZOOM_RATE, plot.centerX(), plot.centerY());
				}
			}
			mPressedButton = -1;
			break;
		}
		return true;
	}

	private int buttonAt(float x, float y) {
		if (!mChart.getRenderer().mZoomButtonsVisible) {
			return -1;
		}
		for (int i = 0; i < mZoomButtons.length; i++) {
			if (mZoomButtons[i].contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	// Moves the area shown with the finger, never past the pan limits.
	private void pan(float dx, float dy) {
		RectF plot = mChart.getPlotArea();
		double[] range = mChart.getRange();
		double shiftX = -dx / plot.width() * (range[1] - range[0]);
		double shiftY = dy / plot.height() * (range[3] - range[2]);
		range[0] += shiftX;
		range[1] += shiftX;
		range[2] += shiftY;
		range[3] += shiftY;
		keepWithin(range, mChart.getRenderer().mPanLimits);
		invalidate();
	}

	// Scales the area shown around the focus point (view pixels), never past the zoom limits.
	private void zoom(double factor, float focusX, float focusY) {
		RectF plot = mChart.getPlotArea();
		double[] range = mChart.getRange();
		double fx = range[0] + (focusX - plot.left) / plot.width() * (range[1] - range[0]);
		double fy = range[2] + (plot.bottom - focusY) / plot.height() * (range[3] - range[2]);
		range[0] = fx - (fx - range[0]) / factor;
		range[1] = fx + (range[1] - fx) / factor;
		range[2] = fy - (fy - range[2]) / factor;
		range[3] = fy + (range[3] - fy) / factor;
		keepWithin(range, mChart.getRenderer().mZoomLimits);
		invalidate();
	}

	// limits is {minX, maxX, minY, maxY}, or null for none. A range wider than its limits is cut
	// to them; a narrower one is moved back inside.
	private static void keepWithin(double[] range, double[] limits) {
		if (limits == null) {
			return;
		}
		for (int axis = 0; axis < 4; axis += 2) {
			double span = range[axis + 1] - range[axis];
			if (span >= limits[axis + 1] - limits[axis]) {
				range[axis] = limits[axis];
				range[axis + 1] = limits[axis + 1];
			} else if (range[axis] < limits[axis]) {
				range[axis] = limits[axis];
				range[axis + 1] = limits[axis] + span;
			} else if (range[axis + 1] > limits[axis + 1]) {
				range[axis + 1] = limits[axis + 1];
				range[axis] = limits[axis + 1] - span;
			}
		}
	}
}
