// Stand-in for the outside permission library's PermissionResponse (package
// com.vinay.utillib.permissionutils): a small working replacement written from the app's callers.
package com.vinay.utillib.permissionutils;

/**
 * The grant state of the requested permissions, read when the request ended.
 */
public class PermissionResponse {

	private final boolean allGranted;

	PermissionResponse(boolean allGranted) {
		this.allGranted = allGranted;
	}

	/** True only when every requested permission is granted. */
	public boolean isAllGranted() {
		return allGranted;
	}
}
