// Stand-in for the outside chart library's XYMultipleSeriesDataset (package com.dalrino.graph): a
// small working replacement written from the app's callers.
package com.dalrino.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of one chart. A series' index here is the index its renderer and its chart type
 * definition refer to.
 */
public class XYMultipleSeriesDataset {

	private final List<XYSeries> mSeries = new ArrayList<XYSeries>();

	public void addSeries(XYSeries series) {
		mSeries.add(series);
	}

	int getSeriesCount() {
		return mSeries.size();
	}

	XYSeries getSeriesAt(int index) {
		return mSeries.get(index);
	}
}
