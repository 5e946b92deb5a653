/*
 * Delegates register, unregister and post to the wrapped Bus; only post adds behavior, queueing
 * off-thread events through a Handler on the main looper.
 */
package com.dalrino.events;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Posts every event on the main thread, whichever thread it comes from.
 */
public class MainThreadBus extends Bus {

	private final Bus mBus;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public MainThreadBus(Bus bus) {
		mBus = bus;
	}

	@Override
	public void register(Object object) {
		mBus.register(object);
	}

	@Override
	public void unregister(Object object) {
		mBus.unregister(object);
	}

	@Override
	public void post(final Object event) {
		// On the main thread the event is delivered at once; from any other thread it runs later,
		// after the posting call has returned.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			mBus.post(event);
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mBus.post(event);
				}
			});
		}
	}
}
