// Stand-in for the outside chart library's XYMultipleSeriesRenderer (package com.dalrino.graph): a
// small working replacement written from the app's callers. It holds the settings that
// CombinedXYChart draws with and that GraphicalView pans and zooms within.
package com.dalrino.graph;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Settings of a whole chart plus one XYSeriesRenderer per series, in dataset order.
 */
public class XYMultipleSeriesRenderer {

	final List<XYSeriesRenderer> mRenderers = new ArrayList<XYSeriesRenderer>();
	final TreeMap<Double, String> mXTextLabels = new TreeMap<Double, String>();
	int mXLabels = 5;
	int mYLabels = 5;
	double mXMin = 0;
	double mXMax = 10;
	double mYMin = 0;
	double mYMax = 10;
	int mMarginsColor = Color.TRANSPARENT;
	boolean mShowGrid;
	int mGridColor = Color.GRAY;
	Paint.Align mXLabelsAlign = Paint.Align.CENTER;
	Paint.Align mYLabelsAlign = Paint.Align.RIGHT;
	float mXLabelsPadding;
	float mYLabelsPadding;
	boolean mZoomButtonsVisible;
	double[] mPanLimits;
	double[] mZoomLimits;
	boolean mShowLegend = true;
	float mLegendTextSize = 12;
	int mLegendHeight;
	// Kept as given. The legend is always one row, so there is nothing further to fit.
	boolean mFitLegend;
	boolean mAntialiasing = true;
	// Kept as given. Touches always keep a scrolling parent from taking a pan or pinch.
	boolean mInScroll;
	// Kept as given. No chart title is ever set, so this size is never drawn.
	float mChartTitleTextSize = 15;
	float mAxisTitleTextSize = 12;
	float mLabelsTextSize = 10;
	int mLabelsColor = Color.LTGRAY;
	String mXTitle = "";
	String mYTitle = "";
	boolean mPanEnabled = true;
	// Kept as given. Points are never selectable by tap, so the buffer around them is not used.
	boolean mClickEnabled;
	int mSelectableBuffer = 15;
	int[] mMargins = new int[] { 20, 30, 10, 20 };

	public void addSeriesRenderer(XYSeriesRenderer renderer) { mRenderers.add(renderer); }
	public void setXLabels(int xLabels) { mXLabels = xLabels; }
	public void setYLabels(int yLabels) { mYLabels = yLabels; }
	public void setXAxisMin(double min) { mXMin = min; }
	public void setXAxisMax(double max) { mXMax = max; }
	public void setYAxisMin(double min) { mYMin = min; }
	public void setYAxisMax(double max) { mYMax = max; }
	public void setMarginsColor(int color) { mMarginsColor = color; }
	public void setShowGrid(boolean showGrid) { mShowGrid = showGrid; }
	public void setGridColor(int color) { mGridColor = color; }
	public void setXLabelsAlign(Paint.Align align) { mXLabelsAlign = align; }
	public void setYLabelsAlign(Paint.Align align) { mYLabelsAlign = align; }
	public void setXLabelsPadding(float padding) { mXLabelsPadding = padding; }
	public void setYLabelsPadding(float padding) { mYLabelsPadding = padding; }
	public void setZoomButtonsVisible(boolean visible) { mZoomButtonsVisible = visible; }
	/** {minX, maxX, minY, maxY}: panning never shows anything outside this area. */
	public void setPanLimits(double[] panLimits) { mPanLimits = panLimits; }
	/** {minX, maxX, minY, maxY}: zooming never shows anything outside this area. */
	public void setZoomLimits(double[] zoomLimits) { mZoomLimits = zoomLimits; }
	public void setShowLegend(boolean showLegend) { mShowLegend = showLegend; }
	public void setLegendTextSize(float textSize) { mLegendTextSize = textSize; }
	public void setLegendHeight(int height) { mLegendHeight = height; }
	public void setFitLegend(boolean fit) { mFitLegend = fit; }
	public void setAntialiasing(boolean antialiasing) { mAntialiasing = antialiasing; }
	public void setInScroll(boolean inScroll) { mInScroll = inScroll; }
	public void setChartTitleTextSize(float textSize) { mChartTitleTextSize = textSize; }
	public void setAxisTitleTextSize(float textSize) { mAxisTitleTextSize = textSize; }
	public void setLabelsTextSize(float textSize) { mLabelsTextSize = textSize; }
	public void setLabelsColor(int color) { mLabelsColor = color; }
	public void setXTitle(String title) { mXTitle = title; }
	public void setYTitle(String title) { mYTitle = title; }
	public void setPanEnabled(boolean enabled) { mPanEnabled = enabled; }
	public void setClickEnabled(boolean enabled) { mClickEnabled = enabled; }
	public void setSelectableBuffer(int buffer) { mSelectableBuffer = buffer; }
	/** {top, left, bottom, right} in pixels around the plot area. */
	public void setMargins(int[] margins) { mMargins = margins; }
	/** Writes text under the X axis at x instead of a number. */
	public void addXTextLabel(double x, String text) { mXTextLabels.put(x, text); }
}
