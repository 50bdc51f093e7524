/*
 * Live camera screen that shows the suit pager alongside a preview and turns a shutter press into
 * a JPEG file for the editor. The camera is opened in onResume and released in onPause, so mCamera
 * is non-null only while the activity is in the foreground and a camera could be opened.
 * CameraPreview gets this activity as its init listener, and its onCameraInitiated callback sizes
 * the zoom SeekBar to the camera's maximum. After that, SeekBar progress is passed straight to
 * startSmoothZoom. A capture goes through mPicture, which writes the file and starts
 * PhotoEditorActivity with it and the current suit.
 */
package com.evreren.faceflag2018.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.camera.CameraPreview;
import com.evreren.faceflag2018.constents.Constents;
import com.evreren.faceflag2018.interfaces.OnCameraInitListener;
import com.evreren.faceflag2018.logger.MyLogger;
import com.evreren.faceflag2018.storage.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends BasePhotoSliderActivity implements SeekBar.OnSeekBarChangeListener, OnCameraInitListener {
    private Camera mCamera;
    private int maxZoom = 0;
    private SeekBar seekBarZoom;
    private int minzoom = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // Called after setContentView because initViews looks up the pager in this layout.
        initViews();
        seekBarZoom = findViewById(R.id.seekBarZoom);
        seekBarZoom.setOnSeekBarChangeListener(this);


        findViewById(R.id.take_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCamera.takePicture(null, null, mPicture);
            }
        });

        findViewById(R.id.switch_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Writes the JPEG bytes to the file FileUtil provides, then opens the editor with that file
     * and the suit under the pager. With no output file, or when writing fails, nothing happens.
     */
    Camera.PictureCallback mPicture = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            File pictureFile = FileUtil.getImageOutputFile(CameraActivity.this);
            if (pictureFile == null) {
                return;
            }
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                fos.write(data);
            } catch (IOException e) {
                pictureFile.delete();
                return;
            }
            Intent intent = new Intent(CameraActivity.this, PhotoEditorActivity.class);
            intent.putExtra(Constents.PUT_EXTRA_SELECTED_PROFILE, pictureFile);
            intent.putExtra(Constents.PUT_EXTRA_SELECTED_SUIT, getCurrentSelectedSuit());
            startActivity(intent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mCamera = getCameraInstance();
        if (mCamera != null) {
            FrameLayout preview = findViewById(R.id.cameraPreview);
            // Clears any preview added on an earlier resume, so only one CameraPreview is
            // attached, bound to the newly opened camera.
            preview.removeAllViews();
            preview.addView(new CameraPreview(this, mCamera, this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // Releasing here frees the camera for other apps while paused, and onResume reopens
            // it. Nulling the field makes the zoom handler skip its calls in the meantime.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void setZoomLavel() {
        // Progress from 0 to maxZoom then maps one to one to zoom values; for example, with a
        // maximum of 30, progress 15 requests zoom value 15.
        maxZoom = mCamera.getParameters().getMaxZoom();
        MyLogger.d("setting max zoom lavel " + maxZoom);
        seekBarZoom.setMax(maxZoom);
    }

    private Camera getCameraInstance() {
        Camera c = null;
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none. Other failures, such as the camera being in use, are swallowed here, so
            // callers only ever see null.
            c = Camera.open(); // attempt to get a Camera instance
        } catch (Exception e) {
        }
        return c; // returns null if camera is unavailable
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MyLogger.d("on zoom changed " + progress);
        if (mCamera != null) {
            try {
                // An invalid zoom value or a failing camera throws here; the exception is logged
                // instead of ending the activity.
                mCamera.startSmoothZoom(progress);
            } catch (Exception e) {
                MyLogger.d("Exception zoom " + progress);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCameraInitiated() {
        setZoomLavel();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
