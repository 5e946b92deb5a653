// Stand-in for the outside chart library's XYSeriesRenderer (package com.dalrino.graph): a small
// working replacement written from the app's callers.
package com.dalrino.graph;

import android.graphics.Color;

/**
 * How one series is drawn: its colour, its point markers and its line width.
 */
public class XYSeriesRenderer {

	int mColor = Color.BLUE;
	PointStyle mPointStyle = PointStyle.CIRCLE;
	boolean mFillPoints;
	float mLineWidth = 1;
	boolean mDisplayChartValues;

	public void setColor(int color) { mColor = color; }

	public void setPointStyle(PointStyle pointStyle) { mPointStyle = pointStyle; }

	public void setFillPoints(boolean fillPoints) { mFillPoints = fillPoints; }

	public void setLineWidth(float lineWidth) { mLineWidth = lineWidth; }

	/** When true, each point's y value is written beside it. */
	public void setDisplayChartValues(boolean displayChartValues) { mDisplayChartValues = displayChartValues; }
}
