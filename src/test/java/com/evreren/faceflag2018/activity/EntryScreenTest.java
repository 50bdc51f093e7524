/*
 * Drives the first screen, CameraGallaryActivity, through its store, share and feedback buttons
 * and its two photo sources. The camera source asks for the camera permission, and the gallery
 * source asks for the two storage permissions after a pick; a denied answer closes the screen.
 * Captured or picked photos are saved and sent on to the shirt chooser, and from there to the
 * editor. Native graphics give real pixels, so decoded sizes can be checked.
 */
package com.evreren.faceflag2018.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.evreren.faceflag2018.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntryScreenTest {
    private CameraGallaryActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(CameraGallaryActivity.class);
        shadow = shadowOf(activity);
        // Without an app for the capture action, the camera intent would have nowhere to go.
        install(new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /** Installs another app that handles what the filter matches. */
    private void install(IntentFilter filter) {
        // The package and class names are made up, and the action is folded into the class name so
        // that each installed filter gets its own component.
        ComponentName app = new ComponentName("other.app", "other.app." + filter.getAction(0));
        // Intents started implicitly match only filters that carry the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Clicks the view with this id and returns whatever that click started, or null.
     */
    private Intent startedData(int id) {
        activity.findViewById(id).performClick();
        return shadow.getNextStartedActivity();
    }

    @Test
    public void fourActionsStartTheirIntents() {
        assertEquals("Take your picture from", activity.getTitle());
        // With no market handler installed, rating falls back to the web page.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.ali.bangladeshflagshirts"),
                startedData(R.id.lytRateApp).getData());
        // Share and feedback go through a chooser, so the real intent sits in EXTRA_INTENT.
        Intent share = startedData(R.id.lytShareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ali.bangladeshflagshirts"));
        // The space in the app name arrives encoded as %20.
        assertEquals(Uri.parse("https://play.google.com/store/search?q=Flag%20Shirts"), startedData(R.id.lytMoreApps).getData());
        Intent mail = startedData(R.id.lytFeedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Flag Shirts", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With a store app installed, rate opens it instead of the web page.
        IntentFilter store = new IntentFilter(Intent.ACTION_VIEW);
        store.addDataScheme("market");
        install(store);
        assertEquals("market", startedData(R.id.lytRateApp).getData().getScheme());
    }

    @Test
    public void cameraAsksForPermissionAndStartsCapture() {
        activity.camera(null);
        // Without the permission, the intent started first must not be the capture.
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(shadow.getNextStartedActivity().getAction()));
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The answer reuses the recorded request code, so it reaches the listener kept by
        // BaseActivity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        // Once the permission is granted, camera starts the capture without asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.camera(null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivity().getAction());

        // BaseActivity keeps the listener, so a later denial with the same code still reaches it,
        // and the screen finishes.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void capturedThumbnailGoesToSuitChooserAndEditor() {
        grantStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.camera(null);
        Intent capture = shadow.getNextStartedActivity();
        // A cancelled capture starts nothing.
        shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        // A successful capture returns its thumbnail in the "data" extra, here 40 by 20.
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Images.bitmap(40, 20)));

        Intent toChooser = shadow.getNextStartedActivity();
        assertEquals(BackgroudChooserActivity.class.getName(), toChooser.getComponent().getClassName());
        String path = toChooser.getStringExtra("selectedProfile");
        // The chooser gets the path of a saved file that decodes at the thumbnail's 40-pixel
        // width.
        assertEquals(40, BitmapFactory.decodeFile(path).getWidth());

        BackgroudChooserActivity chooser = Robolectric.buildActivity(BackgroudChooserActivity.class, toChooser).setup().get();
        assertEquals("Select a shirt", chooser.getTitle());
        GridView grid = (GridView) chooser.findViewById(R.id.gridView);
        assertEquals(17, grid.getAdapter().getCount());
        // Cell 4 of the 17 shirts maps to su_5, and the photo path passes through unchanged as a
        // String.
        grid.performItemClick(null, 4, 0);
        Intent toEditor = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), toEditor.getComponent().getClassName());
        assertEquals(R.drawable.su_5, toEditor.getIntExtra("selectedSuit", 0));
        assertEquals(path, toEditor.getStringExtra("selectedProfile"));
    }

    @Test
    public void galleryPhotoIsSampledTurnedUprightAndStorageDenialCloses() throws Exception {
        // Over twice the screen's 470 pixels, so it is decoded at half size.
        File photo = Images.jpeg(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg", 1200, 600);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Intent pick = new Intent().setData(Uri.fromFile(photo));

        activity.gallary(null);
        // The pick is a request for a result; the storage permissions are asked for only after a
        // photo comes back.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, pick);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // Drops anything started so far, so that the next started intent is the one the grant
        // causes.
        shadow.clearNextStartedActivities();
        grantStorage();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        String path = shadow.getNextStartedActivity().getStringExtra("selectedProfile");
        // The 1200 by 600 photo is sampled to 600 by 300 and turned 90 degrees by its EXIF tag,
        // giving 300 by 600.
        assertEquals(300, BitmapFactory.decodeFile(path).getWidth());
        assertEquals(600, BitmapFactory.decodeFile(path).getHeight());

        // One denial among the two answers is enough to start nothing and close the screen.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
