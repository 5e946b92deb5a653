/*
 * Callbacks for receiving an applied zoom event and a zoom reset.
 */
package com.dalrino.graph;

public interface ZoomListener {

	void zoomApplied(ZoomEvent e);

	void zoomReset();

}
