/*
 * Static helpers shared by the screens: a permission filter, photo decoding that shrinks a picked
 * image and turns it upright, and JPEG saving into the app's folder on external storage.
 * getPathFromBitmap asks FileUtil for a fresh file in that folder, and getImageUri wraps that path
 * in a file Uri, so both write a new file on each call.
 */
package com.evreren.faceflag2018.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.evreren.faceflag2018.constents.Constents;
import com.evreren.faceflag2018.storage.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Utils {

    /**
     * Those of the given permissions that are not granted yet.
     */
    public static String[] getRequiredPermissionsList(Activity activity, String[] permissions) {
        // Keeps the order of the input; an empty array comes back when all are granted.
        ArrayList<String> required = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                required.add(permission);
            }
        }
        return required.toArray(new String[0]);
    }

    /**
     * The bitmap saved as a file, so that the content resolver can open it without a media provider.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        return Uri.fromFile(new File(getPathFromBitmap(bitmap)));
    }

    /**
     * Decodes the photo halved as often as it stays at least a screen's size, then turns it upright
     * by its EXIF orientation.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screen = Math.max(metrics.widthPixels, metrics.heightPixels);
        int size = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Halves while the next half is still at least the screen's longer side. Example: for a
        // 1200 by 600 photo on a 470-pixel screen, 1200/2 = 600 passes but 1200/4 = 300 does not,
        // so inSampleSize is 2 and the photo decodes at 600 by 300.
        while (size / (options.inSampleSize * 2) >= screen) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = resolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        in = resolver.openInputStream(uri);
        int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        in.close();
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        // A failed decode, or a bitmap with normal or unlisted orientation, comes back as is.
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90-degree turn swaps the sides, so 600 by 300 becomes 300 by 600.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG into the storage folder; null, leaving no file, when it can't be written.
     */
    public static String getPathFromBitmap(Bitmap bitmap) {
        // FileUtil does not use the context to find the folder, so null is passed.
        File file = FileUtil.getImageOutputFile(null);
        if (file == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90; if compress returns false, the code falls through to the deletion
            // below.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return file.getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after the stream is closed, so an unwritten file is removed.
        file.delete();
        return null;
    }

    public static String getStorageFolderPath() {
        return new File(Environment.getExternalStorageDirectory(), Constents.FOLDER_NAME).getPath();
    }

    public static void loadImage(String path, ImageView imageView) {
        // Decodes the whole file at full size on the calling thread; a file that fails to decode
        // leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
