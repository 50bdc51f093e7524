/*
 * Exercises the photo editor opened with a 60 by 60 JPEG and a suit: title and layers on open, a
 * background from the app or the gallery, an added sticker, opacity and erasing, and saving.
 * Chooser screens are built by hand from the editor's request, and their results are handed back
 * through the shadow activity.
 */
package com.evreren.faceflag2018.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    private PhotoEditorActivity editor;
    private ShadowActivity shadow;
    private ImageView background;
    private FrameLayout picture;

    @Before
    public void setUp() throws Exception {
        // With a 60 by 60 photo, the erase stroke is 60 / 15 = 4 pixels wide.
        File photo = Images.jpeg(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg", 60, 60);
        // The camera screen sends the photo as a File, the suit chooser as a String path.
        Intent intent = new Intent().putExtra("selectedProfile", photo).putExtra("selectedSuit", R.drawable.su_3);
        editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        shadow = shadowOf(editor);
        background = (ImageView) editor.findViewById(R.id.imgBackground);
        picture = (FrameLayout) editor.findViewById(R.id.flPicture);
    }

    private Bitmap profile() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgProfile)).getDrawable()).getBitmap();
    }

    /** Runs the chooser that the editor started, picks the cell at position and hands back its answer. */
    private void pickInChooser(int position) {
        // Takes the request off the queue and builds the chooser with its intent; the chooser's
        // result code and data are fed back to the editor at the end.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        BackgroudChooserActivity chooser = Robolectric.buildActivity(BackgroudChooserActivity.class, request).setup().get();
        assertEquals("Select a background", chooser.getTitle());
        ((GridView) chooser.findViewById(R.id.gridView)).performItemClick(null, position, 0);
        shadow.receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private void drag(View view) {
        long now = SystemClock.uptimeMillis();
        // The drag runs from 20 pixels left of the view's center to 20 right of it, a horizontal
        // stroke through the middle of the photo.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 20, y, 0));
    }

    @Test
    public void opensWithPhotoAndSuit() {
        assertEquals("Flag Shirts", editor.getTitle());
        assertEquals(60, profile().getWidth());
        assertNotNull(((ImageView) editor.findViewById(R.id.imgSuit)).getDrawable());
    }

    @Test
    public void backgroundFromAppOrGallery() throws Exception {
        editor.findViewById(R.id.flBackground).performClick();
        // Item 0 of the dialog opens the app's own backgrounds.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Peek leaves the request queued so that pickInChooser can take it afterwards.
        Intent request = shadow.peekNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_CANCELED, null);
        // A cancelled chooser leaves the background unset.
        assertNull(background.getDrawable());
        pickInChooser(1);
        assertNotNull(background.getDrawable());

        editor.findViewById(R.id.flBackground).performClick();
        // Item 1 goes to the gallery through a chooser that wraps ACTION_GET_CONTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) request.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picked = Images.jpeg(RuntimeEnvironment.getApplication().getCacheDir(), "bg.jpg", 30, 50);
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked 30 by 50 image becomes the background at its full 50-pixel height.
        assertEquals(50, ((BitmapDrawable) background.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void stickerIsAddedOverThePicture() {
        int layers = picture.getChildCount();
        editor.findViewById(R.id.flSticker).performClick();
        pickInChooser(2);
        // The sticker is appended as the last child, so it draws above the other layers.
        assertEquals(layers + 1, picture.getChildCount());
        assertNotNull(((ImageView) picture.getChildAt(layers)).getDrawable());
    }

    @Test
    public void opacityAndEraseChangeThePhoto() {
        ((SeekBar) editor.findViewById(R.id.seekbarOpasity)).setProgress(30);
        // A bar progress of 30 yields an alpha of 0.7.
        assertEquals(0.7f, editor.findViewById(R.id.imgProfile).getAlpha(), 0.001f);

        View photo = editor.findViewById(R.id.imgProfile);
        drag(photo);
        // Erasing is off until the erase button is tapped, so the first drag leaves the photo
        // opaque.
        assertEquals(255, Color.alpha(profile().getPixel(30, 30)));
        editor.findViewById(R.id.flErase).performClick();
        drag(photo);
        // The 4-pixel stroke clears the middle pixel, but row 2 lies far from the stroke and stays
        // opaque.
        assertEquals(0, Color.alpha(profile().getPixel(30, 30)));
        assertEquals(255, Color.alpha(profile().getPixel(30, 2)));
    }

    @Test
    public void saveWritesThePictureAndOpensSavedScreen() {
        // bg_1 fills the background, so the saved corner has a known color.
        editor.updateBackground(R.drawable.bg_1);
        editor.findViewById(R.id.flSave).performClick();
        Intent saved = shadow.getNextStartedActivity();
        assertEquals(SavedImageActivity.class.getName(), saved.getComponent().getClassName());
        // The saved screen gets the JPEG's path, which lies in the storage folder, under the
        // savedImage key.
        File file = new File(saved.getStringExtra("savedImage"));
        assertEquals(Utils.getStorageFolderPath(), file.getParent());
        Bitmap jpeg = BitmapFactory.decodeFile(file.getPath());
        // The saved JPEG has the size of the picture frame.
        assertEquals(picture.getWidth(), jpeg.getWidth());
        assertEquals(picture.getHeight(), jpeg.getHeight());
        // A corner shows the background, which the photo (fitted in the middle) does not cover.
        int corner = jpeg.getPixel(1, 1);
        assertTrue(Color.green(corner) > 150 && Color.red(corner) > 150);
    }
}
