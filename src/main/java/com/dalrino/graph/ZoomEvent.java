/*
 * Immutable value handed to zoom listeners, holding a zoom direction and a rate fixed at
 * construction.
 */
package com.dalrino.graph;

public class ZoomEvent {

	private boolean mZoomIn;
	private float mZoomRate;

	public ZoomEvent(boolean zoomIn, float zoomRate) {
		this.mZoomIn = zoomIn;
		this.mZoomRate = zoomRate;
	}

	public boolean isZoomIn() {
		return mZoomIn;
	}

	public float getZoomRate() {
		return mZoomRate;
	}
}
