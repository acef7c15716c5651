package com.norverex.assistant.mp.util.pictureselector;

import android.os.Environment;

import com.norverex.assistant.mp.MateApplication;

import java.io.File;

/**
 * Folders for the pictures the selector takes and compresses.
 */
public class FileUtils {

    /**
     * The app's own Pictures folder on external storage (the files folder when there is none),
     * created when missing.
     */
    public static File getExtPicturesPath() {
        File dir = MateApplication.Companion.getCONTEXT().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(MateApplication.Companion.getCONTEXT().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
