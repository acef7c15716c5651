// Part of the PictureSelector stand-in, not of the library's API: picking goes through the
// system picker (ACTION_GET_CONTENT for images). Each picked item is copied into the app's cache,
// so the LocalMedia path is a plain file the app can upload; pictureType is its MIME type.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class SystemGallery {

    private SystemGallery() {
    }

    /** The system picker for pictures, one or several. */
    public static Intent pickIntent(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return intent;
    }

    /** The picker's answer as media, at most max of them (0: no limit). */
    public static ArrayList<LocalMedia> picked(Context context, Intent data, int max) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (data == null || context == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ContentResolver resolver = context.getContentResolver();
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        for (Uri uri : uris) {
            if (max > 0 && result.size() >= max) break;
            String type = resolver.getType(uri);
            if (type == null) {
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
            if (type == null) type = "image/jpeg";
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + result.size()
                    + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = resolver.openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) continue;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                Log.w("PictureSelector", "could not read picked " + uri, e);
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setPictureType(type);
            result.add(media);
        }
        return result;
    }
}
