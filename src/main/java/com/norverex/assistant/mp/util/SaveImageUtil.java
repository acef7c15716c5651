/*
 * Writes a bitmap into the shared Pictures collection by one of two routes, chosen by Android
 * version. It returns true or false and shows a toast either way. Every failure inside the try is
 * turned into an IOException, so one catch handles the log, the toast and the false result.
 */
package com.norverex.assistant.mp.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures into the phone's gallery.
 */
public class SaveImageUtil {

    /**
     * Writes the bitmap as PNG under Pictures/ with the file name, makes it visible in the gallery
     * and tells the user where it went. Returns whether it was saved.
     */
    @SuppressWarnings("deprecation")
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            // From Android 10 the image goes through MediaStore: inserting a row with
            // DISPLAY_NAME, MIME_TYPE and RELATIVE_PATH creates the entry, and the bytes are then
            // written to its Uri. Because the entry is made this way, it is already in the gallery
            // index.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert or openOutputStream can return null. Throwing here sends that case to the
                // same failure toast.
                if (uri == null) throw new IOException("no media entry");
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) throw new IOException("no media stream");
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                // Before Android 10 the file is written straight into the public Pictures folder.
                // A file with the same name is overwritten.
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                File file = new File(dir, fileName);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // A file written directly is not indexed yet, so the media scanner is asked to add
                // it to the gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
            return true;
        } catch (IOException e) {
            LogUtils.e("saveBitmap: " + e.getMessage());
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
