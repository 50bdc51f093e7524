/*
 * Callback with no arguments for when a camera is initiated.
 */
package com.evreren.faceflag2018.interfaces;

public interface OnCameraInitListener {
    void onCameraInitiated();
}
