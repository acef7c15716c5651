// Stand-in for PictureSelector v3's entry point (com.luck.picture.lib.basic.PictureSelector):
// openGallery picks through the system picker and hands the media to the caller's
// OnResultCallbackListener; openPreview shows pictures full screen through the given ImageEngine.
package com.luck.picture.lib.basic;

import android.app.Activity;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(activity);
    }

    public PictureSelectionPreviewModel openPreview() {
        return new PictureSelectionPreviewModel(activity);
    }
}
