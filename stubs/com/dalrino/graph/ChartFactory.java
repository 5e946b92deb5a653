// Stand-in for the outside chart library's ChartFactory (package com.dalrino.graph): a small
// working replacement written from the app's callers.
package com.dalrino.graph;

import android.content.Context;

/**
 * Builds chart views.
 */
public class ChartFactory {

	/**
	 * A view that draws the dataset as one chart, each series in the way the definition naming
	 * its index says, using the renderer of the same index.
	 */
	public static GraphicalView getCombinedXYChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, CombinedXYChart.XYCombinedChartDef[] types) {
		return new GraphicalView(context, new CombinedXYChart(dataset, renderer, types));
	}
}
