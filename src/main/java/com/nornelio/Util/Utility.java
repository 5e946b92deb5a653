package com.nornelio.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.nornelio.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for connectivity, date formatting, activity transitions, toasts, validation and
 * screen measurement.
 */
public class Utility {

	/**
	 * Toast gate shared by all callers: 10 lets a toast show, and 1 to 4 are the half-second ticks
	 * counted while toastTime runs.
	 */
	static private int time;

	/**
	 * is internet connection
	 *
	 * @return false if internet connection not available
	 */
	public static boolean hasConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is checked first, then mobile, then whatever network is active, so any connected
		// one returns true.
		NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	// Is  tablet device
	public static boolean isTablet(Context context) {
		// Keeps only the size bits of screenLayout, so both LARGE and XLARGE count as a tablet.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Log message for self only
	 */
	public static void log(String msg) {
		// Concatenating with "" turns a null msg into the text "null" before it is logged.
		Log.d("TAG_UTILITY", "" + msg);
	}

	/**
	 * change date format
	 *
	 * @return new format
	 */

	public static String changeFormat(String pastDate) {
		// Input in yyyy-MM-dd comes back as dd MMM yyyy; unparseable input returns an empty
		// string.
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date date = formatter.parse(pastDate);
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
			return dateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Getting Current Date and Time
	 */
	public static String getCurrentDate() {
		// HH is the 24-hour clock, so a morning and an afternoon time never read the same.
		return DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date().getTime()).toString();
	}

	/**
	 * Convert any model object to html
	 */
	public static String toHtml(Object object) {
		// Each field becomes "<b>name: </b>value<br>"; if reflection throws, whatever was built so
		// far is returned.
		StringBuilder html = new StringBuilder(256);
		try {
			for (Field declaredField : object.getClass().getDeclaredFields()) {
				declaredField.setAccessible(true);

				Object obj = declaredField.get(object);
				html.append("<b>");
				// field name without its first character (member prefix)
				html.append(declaredField.getName().substring(1,
						declaredField.getName().length()));
				html.append(": ");
				html.append("</b>");
				html.append(obj);
				html.append("<br>");
			}
		} catch (Exception e) {

		}
		return html.toString();
	}

	/**
	 * perform enter animation from right to left
	 */
	public static void translateLeft(Context context) {
		((Activity) context).overridePendingTransition(R.anim.center_to_left,
				R.anim.right_to_center);
	}

	/**
	 * perform enter animation from left to right
	 */
	public static void translateRight(Context context) {
		((Activity) context).overridePendingTransition(R.anim.center_to_right,
				R.anim.left_to_center);
	}

	/**
	 * perform enter animation from bottom to top
	 */
	public static void translateTop(Context context) {
		((Activity) context).overridePendingTransition(R.anim.center_to_top,
				R.anim.bottom_to_center);
	}

	/**
	 * perform enter animation from top to bottom
	 */
	public static void translateBottom(Context context) {
		((Activity) context).overridePendingTransition(R.anim.center_to_bottom,
				R.anim.top_to_center);
	}

	// animation for new Activity with old activity is finish without passing
	// any extra object
	public static void startAct(Context context, Class<?> cls) {
		// 4 matches no case in the switch, so the default system transition is kept.
		startAct(context, cls, null, null, 4);
	}

	// animation for new Activity with old activity is finish without passing
	// any extra object
	public static void startAct(Context context, Class<?> cls, int anim) {
		startAct(context, cls, null, null, anim);
	}

	// animation for new Activity with old activity is finish without passing
	// any extra object
	public static void startAct(Context context, Class<?> cls, Act anim) {
		startAct(context, cls, null, null, anim);
	}

	// animation for new Activity with old activity is finish
	public static void startAct(Context context, Class<?> cls, String key,
								String value) {
		startAct(context, cls, key, value, 4);
	}

	// animation for new Activity with old activity is finish
	public static void startAct(Context context, Class<?> cls, String key,
								String value, int anim) {
		// The extra is attached only when both key and value are non-null. The context must be an
		// Activity.
		Intent intent = new Intent(context, cls);
		if (key != null && value != null)
			intent.putExtra(key, value);
		context.startActivity(intent);
		((Activity) context).finish();
		// The transition is overridden after startActivity and finish: 0 right-to-left, 1
		// left-to-right, 2 bottom-to-top, 3 top-to-bottom. Any other value keeps the default.
		switch (anim) {
			case 0:
				Utility.translateLeft(context);
				break;

			case 1:
				Utility.translateRight(context);
				break;

			case 2:
				Utility.translateTop(context);
				break;

			case 3:
				Utility.translateBottom(context);
				break;

			default:
				break;
		}
	}

	// animation for new Activity with old activity is finish
	public static void startAct(Context context, Class<?> cls, String key,
								String value, Act anim) {
		Intent intent = new Intent(context, cls);
		if (key != null && value != null)
			intent.putExtra(key, value);
		context.startActivity(intent);
		((Activity) context).finish();
		// A null or unmatched Act keeps the default transition.
		if (anim == Act.RIGHT_TO_LEFT) {
			Utility.translateLeft(context);
		} else if (anim == Act.LEFT_TO_RIGHT) {
			Utility.translateRight(context);
		} else if (anim == Act.BOTTOM_TO_TOP) {
			Utility.translateTop(context);
		} else if (anim == Act.TOP_TO_BOTTOM) {
			Utility.translateBottom(context);

		}
	}

	public static void makeToast(Context con, String msg) {
		Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows at most one toast per gate cycle. Calls made while the roughly 2.5-second count runs
	 * show nothing.
	 */
	public static void toast(Context con, String msg) {

		if (time == 0) {
			time = 10;
			Log.d("Tag", "time " + time);
		}

		if (time == 10) {
			// toastTime is an inner class, so an outer instance is needed to create it.
			Utility utility = new Utility();
			utility.new toastTime().execute();
			Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();

		}

	}

	public static boolean isEmailValid(String email) {
		// The top-level domain must be 2 to 4 letters, so a longer one such as "museum" fails.
		Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
		Matcher m = pattern.matcher(email);
		return m.matches();
	}

	public static Point getScreenSize(Activity activity) {
		Point size = new Point();
		Display display = activity.getWindowManager().getDefaultDisplay();

		// getSize is only available from SDK 11
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			display.getSize(size);
		} else {
			size.x = display.getWidth();
			size.y = display.getHeight();
		}

		return size;

	}

	public static int getScreenPart(Activity activity, int byUsersScreen) {
		Point size = getScreenSize(activity);
		// Screen height divided by byUsersScreen, e.g. 1920 / 4 = 480. A zero divisor throws
		// ArithmeticException.
		return size.y / byUsersScreen;
	}

	/**
	 * Counts time from 0 to 5 in 500 ms steps off the UI thread, then reopens the toast gate.
	 */
	public class toastTime extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			time = 0;
		}

		@Override
		protected Void doInBackground(Void... params) {

			while (time < 5) {
				try {
					Thread.sleep(500);
					time++;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Setting 10 lets the next toast call show again.
			time = 10;
		}

	}

	//method for debugging error
	public static void d(String msg) {
		Log.d("Tag", "" + msg);
	}

	public static void vibrate(Context con, View view) {

		Animation shake = AnimationUtils.loadAnimation(con, R.anim.shake);
		// start shaking view
		view.startAnimation(shake);
	}
}
