/*
 * Callback that reports whether a permission was granted.
 */
package com.evreren.faceflag2018.interfaces;

public interface PermissionGrantListener {
    void onPermissionGranted(boolean permissionGranted);
}
