/*
 * Builds solid red test pictures: an in-memory bitmap of a given size, or the same bitmap written
 * as a JPEG file.
 */
package com.evreren.faceflag2018.activity;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test photos: solid JPEG files of a given size.
 */
class Images {
    static Bitmap bitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    static File jpeg(File folder, String name, int width, int height) throws IOException {
        // Creates the folder first so that the output stream can open the file.
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        // Quality is 90; the file's pixel size matches the requested size.
        bitmap(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }
}
