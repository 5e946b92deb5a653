// Stand-in for the outside permission library's request object (package
// com.vinay.utillib.permissionutils): a small working replacement written from the app's callers.
package com.vinay.utillib.permissionutils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * One request for a set of permissions. When all are granted already, or the context is not an
 * Activity that could ask, the callback gets the current state at once. Otherwise the Activity
 * asks for the missing ones; the system's permission screen pauses it, and when it resumes the
 * callback gets the state as the user left it.
 */
public class PermissionRequest {

	private final Context context;
	private final String[] permissions;
	private final int requestCode;

	PermissionRequest(Context context, String[] permissions, int requestCode) {
		this.context = context;
		this.permissions = permissions;
		this.requestCode = requestCode;
	}

	public void enqueue(final PermissionResultCallback callback) {
		List<String> missing = missingPermissions();
		if (missing.isEmpty() || !(context instanceof Activity)) {
			deliver(callback);
			return;
		}
		final Activity activity = (Activity) context;
		final Application application = activity.getApplication();
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity resumed) {
				if (resumed == activity) {
					application.unregisterActivityLifecycleCallbacks(this);
					deliver(callback);
				}
			}

			@Override
			public void onActivityDestroyed(Activity destroyed) {
				if (destroyed == activity) {
					application.unregisterActivityLifecycleCallbacks(this);
				}
			}

			@Override
			public void onActivityCreated(Activity a, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity a) {
			}

			@Override
			public void onActivityPaused(Activity a) {
			}

			@Override
			public void onActivityStopped(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle outState) {
			}
		});
		ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
	}

	private List<String> missingPermissions() {
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		return missing;
	}

	// Reports the grant state as it is now, on the main thread.
	private void deliver(final PermissionResultCallback callback) {
		Runnable report = new Runnable() {
			@Override
			public void run() {
				callback.onComplete(new PermissionResponse(missingPermissions().isEmpty()));
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			report.run();
		} else {
			new Handler(Looper.getMainLooper()).post(report);
		}
	}
}
