/*
 * Shares one Otto Bus, wrapped in a MainThreadBus, with every caller of getInstance.
 */
package com.dalrino.events;

import com.squareup.otto.Bus;

public final class BusProvider {

	private static final Bus BUS = new Bus();
	private static final MainThreadBus mMainBus = new MainThreadBus(BUS);

	public static MainThreadBus getInstance() {
		return mMainBus;
	}

	private BusProvider() {
	}
}
