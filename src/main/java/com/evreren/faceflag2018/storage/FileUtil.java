package com.evreren.faceflag2018.storage;

import android.content.Context;

import com.evreren.faceflag2018.utils.Utils;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    /**
     * A new, uniquely named .jpg file in the storage folder, which is created where needed; null
     * when none can be had. The folder does not depend on the context, which may be null.
     */
    public static File getImageOutputFile(Context context) {
        File folder = new File(Utils.getStorageFolderPath());
        folder.mkdirs();
        try {
            return File.createTempFile("IMG_", ".jpg", folder);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
