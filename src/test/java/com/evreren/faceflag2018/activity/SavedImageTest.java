/*
 * Robolectric tests for SavedImageActivity, which is launched with a file path in the "savedImage"
 * extra. The first test writes three JPEGs of distinct widths into the storage folder, so a
 * preview's bitmap width shows which file is displayed. It then taps a strip item and checks that
 * sharing sends the tapped file.
 */
package com.evreren.faceflag2018.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.evreren.faceflag2018.R;
import com.evreren.faceflag2018.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedImageTest {
    private SavedImageActivity open(String path) {
        // setup() drives the activity through creation to resume, so views and the adapter exist
        // on return.
        return Robolectric.buildActivity(SavedImageActivity.class, new Intent().putExtra("savedImage", path)).setup().get();
    }

    @Test
    public void stripPreviewsTappedFileAndSharesIt() throws Exception {
        File folder = new File(Utils.getStorageFolderPath());
        File first = Images.jpeg(folder, "a.jpg", 10, 10);
        File second = Images.jpeg(folder, "b.jpg", 20, 10);
        Images.jpeg(folder, "c.jpg", 30, 10);
        SavedImageActivity activity = open(first.getPath());
        assertEquals("Your saved image", activity.getTitle());
        ImageView preview = (ImageView) activity.findViewById(R.id.imgPreview);
        assertEquals(10, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.listSavePics);
        assertEquals(3, strip.getAdapter().getItemCount());
        // The adapter position is taken from listFiles() order, not assumed alphabetical.
        int position = Arrays.asList(folder.listFiles()).indexOf(second);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertEquals(20, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        activity.share(null);
        // The started activity is a chooser that wraps the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(second), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void opensWithEmptyStripWithoutStorageFolder() {
        // Passes no path and creates no files.
        RecyclerView strip = (RecyclerView) open(null).findViewById(R.id.listSavePics);
        assertEquals(0, strip.getAdapter().getItemCount());
    }
}
