// Stand-in for PictureSelector v2's entry point (com.luck.picture.lib.PictureSelector). Picking
// opens the system picker with the caller's request code, so the answer comes back to the
// activity's onActivityResult; obtainMultipleResult turns that answer into media (files copied
// into the app's cache). The external preview is a full-screen pager loading with Glide. Styles
// and the v2 look-and-feel options are accepted and have no effect.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelector {

    private static Context pickingContext;
    private static int pickingMax;
    private static boolean pickingCompress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public PictureSelector themeStyle(int styleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> media) {
        PreviewDialog.show(activity, position, media,
                (context, url, imageView) -> Glide.with(context).load(url).into(imageView), null);
    }

    /** The media picked by the last forResult, from the Intent onActivityResult received. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> media = SystemGallery.picked(pickingContext, data, pickingMax);
        if (pickingCompress) {
            for (LocalMedia m : media) m.setCompressPath(m.getPath());
        }
        return media;
    }

    void startPicking(int maxSelectNum, boolean multiple, boolean compress, int requestCode) {
        pickingContext = activity.getApplicationContext();
        pickingMax = maxSelectNum;
        pickingCompress = compress;
        activity.startActivityForResult(SystemGallery.pickIntent(multiple), requestCode);
    }
}
