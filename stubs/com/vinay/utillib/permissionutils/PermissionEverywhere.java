// Stand-in for the outside permission library's PermissionEverywhere (package
// com.vinay.utillib.permissionutils): a small working replacement written from the app's callers.
package com.vinay.utillib.permissionutils;

import android.content.Context;

/**
 * Entry point: getPermission(...).enqueue(callback) asks for the permissions that are not yet
 * granted and reports the outcome to the callback.
 */
public class PermissionEverywhere {

	public static PermissionRequest getPermission(Context context, String[] permissions, int requestCode) {
		return new PermissionRequest(context, permissions, requestCode);
	}
}
