/*
 * A surface view that waits for its surface, then binds the given camera to it, starts the preview
 * and calls the listener.
 */
package com.evreren.faceflag2018.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evreren.faceflag2018.interfaces.OnCameraInitListener;

import java.io.IOException;

/**
 * Shows the camera's preview once its surface exists, then tells the listener.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;
    private final OnCameraInitListener listener;

    public CameraPreview(Context context, Camera camera, OnCameraInitListener listener) {
        super(context);
        this.camera = camera;
        this.listener = listener;
        // Without this registration surfaceCreated is never called and the preview never starts.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The display must be set before startPreview; if setPreviewDisplay throws, the
            // preview is not started and the listener is not called.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            listener.onCameraInitiated();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
