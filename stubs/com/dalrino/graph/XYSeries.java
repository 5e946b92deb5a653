// Stand-in for the outside chart library's XYSeries (package com.dalrino.graph): a small working
// replacement written from the app's callers.
package com.dalrino.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of (x, y) points, kept in the order they were added.
 */
public class XYSeries {

	private final String mTitle;
	private final List<double[]> mPoints = new ArrayList<double[]>();

	public XYSeries(String title) {
		mTitle = title;
	}

	public void add(double x, double y) {
		mPoints.add(new double[] { x, y });
	}

	String getTitle() {
		return mTitle;
	}

	int getItemCount() {
		return mPoints.size();
	}

	double getX(int index) {
		return mPoints.get(index)[0];
	}

	double getY(int index) {
		return mPoints.get(index)[1];
	}
}
