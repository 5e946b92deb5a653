// Stand-in for the outside permission library's PermissionResultCallback (package
// com.vinay.utillib.permissionutils): a small working replacement written from the app's callers.
package com.vinay.utillib.permissionutils;

/**
 * Told once, on the main thread, how a permission request ended.
 */
public interface PermissionResultCallback {

	void onComplete(PermissionResponse permissionResponse);
}
