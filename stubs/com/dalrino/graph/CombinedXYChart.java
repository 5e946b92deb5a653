// Stand-in for the outside chart library's CombinedXYChart (package com.dalrino.graph): a small
// working replacement written from the app's callers. It draws axes, grid, labels, titles and
// each series in the way its chart type definition names.
package com.dalrino.graph;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Map;

/**
 * An XY chart whose series are drawn in different ways: "Scatter" marks the points only; "Cubic"
 * joins them with a smoothed line and marks them too.
 */
public class CombinedXYChart {

	/** Which series (by dataset index) are drawn as which chart type. */
	public static class XYCombinedChartDef {
		private final String mType;
		private final int[] mSeriesIndex;

		public XYCombinedChartDef(String type, int... seriesIndex) {
			mType = type;
			mSeriesIndex = seriesIndex;
		}
	}

	private static final String SCATTER = "Scatter";
	private static final float POINT_RADIUS = 3;

	private final XYMultipleSeriesDataset mDataset;
	private final XYMultipleSeriesRenderer mRenderer;
	private final XYCombinedChartDef[] mChartDefinitions;
	// The area shown now, {minX, maxX, minY, maxY}; panning and zooming change it.
	private final double[] mRange = new double[4];
	// The plot area of the last draw, in view pixels.
	private final RectF mPlot = new RectF();
	private final Paint mPaint = new Paint();

	CombinedXYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
			XYCombinedChartDef[] chartDefinitions) {
		mDataset = dataset;
		mRenderer = renderer;
		mChartDefinitions = chartDefinitions;
		resetRange();
	}

	XYMultipleSeriesRenderer getRenderer() {
		return mRenderer;
	}

	double[] getRange() {
		return mRange;
	}

	RectF getPlotArea() {
		return mPlot;
	}

	void resetRange() {
		mRange[0] = mRenderer.mXMin;
		mRange[1] = mRenderer.mXMax;
		mRange[2] = mRenderer.mYMin;
		mRange[3] = mRenderer.mYMax;
	}

	void draw(Canvas canvas, int width, int height) {
		XYMultipleSeriesRenderer r = mRenderer;
		int[] margins = r.mMargins;
		float labelSize = r.mLabelsTextSize;
		float titleSize = r.mAxisTitleTextSize;
		float legendSpace = r.mShowLegend ? Math.max(r.mLegendHeight, r.mLegendTextSize * 1.5f) : 0;
		// The margins are kept, widened where needed so that the labels and axis titles fit
		// beside the plot instead of over it.
		mPaint.setTextSize(labelSize);
		float yLabelsWidth = mPaint.measureText(format(Math.max(Math.abs(r.mYMin), Math.abs(r.mYMax))));
		float left = Math.max(margins[1], yLabelsWidth + r.mYLabelsPadding + titleSize * 1.5f);
		float bottom = Math.max(margins[2], labelSize + r.mXLabelsPadding + titleSize * 1.5f);
		mPlot.set(left, margins[0], width - margins[3], height - bottom - legendSpace);
		if (mPlot.width() <= 0 || mPlot.height() <= 0) {
			return;
		}
		mPaint.reset();
		mPaint.setAntiAlias(r.mAntialiasing);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(r.mMarginsColor);
		canvas.drawRect(0, 0, width, mPlot.top, mPaint);
		canvas.drawRect(0, mPlot.bottom, width, height, mPaint);
		canvas.drawRect(0, mPlot.top, mPlot.left, mPlot.bottom, mPaint);
		canvas.drawRect(mPlot.right, mPlot.top, width, mPlot.bottom, mPaint);

		drawXLabels(canvas, r, labelSize);
		drawYLabels(canvas, r, labelSize);

		mPaint.setStrokeWidth(1);
		mPaint.setColor(android.graphics.Color.LTGRAY);
		canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, mPaint);
		canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, mPaint);

		mPaint.setColor(r.mLabelsColor);
		mPaint.setTextSize(titleSize);
		mPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(r.mXTitle.trim(), mPlot.centerX(), height - legendSpace - mPaint.descent(), mPaint);
		canvas.save();
		canvas.rotate(-90, titleSize, mPlot.centerY());
		canvas.drawText(r.mYTitle.trim(), titleSize, mPlot.centerY(), mPaint);
		canvas.restore();

		canvas.save();
		canvas.clipRect(mPlot);
		for (XYCombinedChartDef definition : mChartDefinitions) {
			for (int index : definition.mSeriesIndex) {
				drawSeries(canvas, mDataset.getSeriesAt(index), r.mRenderers.get(index),
						!SCATTER.equals(definition.mType), labelSize);
			}
		}
		canvas.restore();

		if (r.mShowLegend) {
			drawLegend(canvas, r, height - legendSpace / 2);
		}
	}

	private void drawXLabels(Canvas canvas, XYMultipleSeriesRenderer r, float labelSize) {
		mPaint.setTextSize(labelSize);
		mPaint.setTextAlign(r.mXLabelsAlign);
		float baseline = mPlot.bottom + labelSize + r.mXLabelsPadding;
		if (!r.mXTextLabels.isEmpty()) {
			for (Map.Entry<Double, String> label : r.mXTextLabels.subMap(mRange[0], true, mRange[1], true).entrySet()) {
				drawXLabel(canvas, r, toX(label.getKey()), label.getValue(), baseline);
			}
		} else {
			double step = niceStep(mRange[1] - mRange[0], r.mXLabels);
			for (double x = Math.ceil(mRange[0] / step) * step; x <= mRange[1]; x += step) {
				drawXLabel(canvas, r, toX(x), format(x), baseline);
			}
		}
	}

	private void drawXLabel(Canvas canvas, XYMultipleSeriesRenderer r, float x, String text, float baseline) {
		if (r.mShowGrid) {
			mPaint.setColor(r.mGridColor);
			canvas.drawLine(x, mPlot.top, x, mPlot.bottom, mPaint);
		}
		mPaint.setColor(r.mLabelsColor);
		canvas.drawText(text, x, baseline, mPaint);
	}

	private void drawYLabels(Canvas canvas, XYMultipleSeriesRenderer r, float labelSize) {
		mPaint.setTextSize(labelSize);
		mPaint.setTextAlign(r.mYLabelsAlign);
		double step = niceStep(mRange[3] - mRange[2], r.mYLabels);
		for (double y = Math.ceil(mRange[2] / step) * step; y <= mRange[3]; y += step) {
			float py = toY(y);
			if (r.mShowGrid) {
				mPaint.setColor(r.mGridColor);
				canvas.drawLine(mPlot.left, py, mPlot.right, py, mPaint);
			}
			mPaint.setColor(r.mLabelsColor);
			canvas.drawText(format(y), mPlot.left - r.mYLabelsPadding, py + labelSize / 3, mPaint);
		}
	}

	private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer renderer, boolean line, float labelSize) {
		int count = series.getItemCount();
		float[] px = new float[count];
		float[] py = new float[count];
		for (int i = 0; i < count; i++) {
			px[i] = toX(series.getX(i));
			py[i] = toY(series.getY(i));
		}
		mPaint.setColor(renderer.mColor);
		mPaint.setStrokeWidth(renderer.mLineWidth);
		if (line && count > 1) {
			// A smoothed line: each segment is a cubic curve whose control points follow the
			// direction from the previous point to the next one.
			Path path = new Path();
			path.moveTo(px[0], py[0]);
			for (int i = 0; i < count - 1; i++) {
				int before = Math.max(i - 1, 0);
				int after = Math.min(i + 2, count - 1);
				path.cubicTo(px[i] + (px[i + 1] - px[before]) / 6, py[i] + (py[i + 1] - py[before]) / 6,
						px[i + 1] - (px[after] - px[i]) / 6, py[i + 1] - (py[after] - py[i]) / 6,
						px[i + 1], py[i + 1]);
			}
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, mPaint);
		}
		mPaint.setStyle(renderer.mFillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
		mPaint.setTextSize(labelSize);
		mPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < count; i++) {
			double x = series.getX(i);
			double y = series.getY(i);
			// Points outside the area shown (a missing measurement stored as -1, an age past the
			// last month) are not drawn.
			if (x < mRange[0] || x > mRange[1] || y < mRange[2] || y > mRange[3]) {
				continue;
			}
			if (renderer.mPointStyle == PointStyle.CIRCLE) {
				canvas.drawCircle(px[i], py[i], POINT_RADIUS, mPaint);
			}
			if (renderer.mDisplayChartValues) {
				canvas.drawText(format(y), px[i], py[i] - POINT_RADIUS * 2, mPaint);
			}
		}
	}

	private void drawLegend(Canvas canvas, XYMultipleSeriesRenderer r, float centerY) {
		mPaint.setTextSize(r.mLegendTextSize);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setStyle(Paint.Style.FILL);
		float x = mPlot.left;
		for (int i = 0; i < mDataset.getSeriesCount(); i++) {
			mPaint.setColor(r.mRenderers.get(i).mColor);
			canvas.drawRect(x, centerY - 2, x + 20, centerY + 2, mPaint);
			x += 25;
			canvas.drawText(mDataset.getSeriesAt(i).getTitle(), x, centerY + r.mLegendTextSize / 3, mPaint);
			x += mPaint.measureText(mDataset.getSeriesAt(i).getTitle()) + 15;
		}
	}

	private float toX(double x) {
		return (float) (mPlot.left + (x - mRange[0]) / (mRange[1] - mRange[0]) * mPlot.width());
	}

	private float toY(double y) {
		return (float) (mPlot.bottom - (y - mRange[2]) / (mRange[3] - mRange[2]) * mPlot.height());
	}

	// The smallest of 1, 2 or 5 times a power of ten that splits the span into at most about
	// count parts.
	private static double niceStep(double span, int count) {
		double raw = span / Math.max(count, 1);
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		for (double factor : new double[] { 1, 2, 5 }) {
			if (factor * magnitude >= raw) {
				return factor * magnitude;
			}
		}
		return 10 * magnitude;
	}

	private static String format(double value) {
		double rounded = Math.round(value * 100) / 100.0;
		if (rounded == Math.rint(rounded)) {
			return String.valueOf((long) rounded);
		}
		return String.valueOf(rounded);
	}
}
