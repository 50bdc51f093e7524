/*
 * Checks the camera screen under Robolectric with native graphics, so bitmaps hold real pixels and
 * JPEGs really encode. It covers the suit arrows, the preview start that sets up zoom, the camera
 * release on pause, and the shutter path into the photo editor.
 */
package com.evreren.faceflag2018.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    @Test
    public void arrowsStepThroughSuitsAndWrap() {
        CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.suitPager);
        // There are seventeen suits. From the first, left wraps to the last (16), and right from
        // there wraps back to 0, so one more right selects index 1, which is su_2.
        assertEquals(17, pager.getAdapter().getCount());
        activity.moveLeft(null);
        assertEquals(16, pager.getCurrentItem());
        activity.moveRight(null);
        assertEquals(0, pager.getCurrentItem());
        activity.moveRight(null);
        assertEquals(R.drawable.su_2, activity.getCurrentSelectedSuit());
    }

    @Test
    public void previewSetsZoomRangeAndPauseReleasesCamera() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = controller.get();
        // The camera lives in the private field mCamera, read here by reflection.
        Camera camera = ReflectionHelpers.getField(activity, "mCamera");
        Camera.Parameters parameters = camera.getParameters();
        // The shadow camera then reports a max zoom of 30, which the zoom bar should take as its
        // maximum.
        parameters.set("max-zoom", "30");
        camera.setParameters(parameters);
        SurfaceView preview = (SurfaceView) ((ViewGroup) activity.findViewById(R.id.cameraPreview)).getChildAt(0);
        // Robolectric does not create surfaces, so each callback registered on the preview's
        // holder, CameraPreview among them, is fired by hand.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertEquals(30, ((SeekBar) activity.findViewById(R.id.seekBarZoom)).getMax());
        assertTrue(shadowOf(camera).isPreviewing());
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void shutterSavesPhotoAndOpensEditorWithSuit() {
        CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
        activity.moveRight(null);
        // The suit was moved to index 1 first, so the editor should receive su_2 and a File in the
        // storage folder.
        activity.findViewById(R.id.take_picture).performClick();
        Intent toEditor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), toEditor.getComponent().getClassName());
        assertEquals(R.drawable.su_2, toEditor.getIntExtra("selectedSuit", 0));
        assertEquals(Utils.getStorageFolderPath(), ((File) toEditor.getSerializableExtra("selectedProfile")).getParent());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Images.bitmap(40, 30).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // A real 40 by 30 JPEG is handed to the picture callback, and the editor built from the
        // next started intent must show a photo 40 pixels wide.
        activity.mPicture.onPictureTaken(jpeg.toByteArray(), null);
        toEditor = shadowOf(activity).getNextStartedActivity();
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, toEditor).setup().get();
        ImageView photo = (ImageView) editor.findViewById(R.id.imgProfile);
        assertEquals(40, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }
}
