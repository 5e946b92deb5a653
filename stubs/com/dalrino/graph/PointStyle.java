// Stand-in for the outside chart library's PointStyle (package com.dalrino.graph): a small working
// replacement written from the app's callers. Only the style the growth charts use is here.
package com.dalrino.graph;

/**
 * How a series marks its points. CIRCLE draws a round marker at every point.
 */
public enum PointStyle {
	CIRCLE
}
