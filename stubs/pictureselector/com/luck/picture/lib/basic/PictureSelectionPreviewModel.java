// Stand-in for PictureSelector v3's preview options: shows the pictures full screen from the given
// position, loading them with the given ImageEngine; long presses go to the app's listener. The
// stand-in preview is always full screen and has no delete button.
package com.luck.picture.lib.basic;

import android.app.Activity;

import com.luck.picture.lib.PreviewDialog;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import java.util.ArrayList;

public final class PictureSelectionPreviewModel {

    private final Activity activity;
    private ImageEngine engine;
    private OnExternalPreviewEventListener listener;

    PictureSelectionPreviewModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionPreviewModel setImageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public PictureSelectionPreviewModel setExternalPreviewEventListener(OnExternalPreviewEventListener listener) {
        this.listener = listener;
        return this;
    }

    public PictureSelectionPreviewModel isPreviewFullScreenMode(boolean fullScreen) {
        return this;
    }

    public void startActivityPreview(int position, boolean displayDelete, ArrayList<LocalMedia> media) {
        if (engine == null) throw new IllegalStateException("setImageEngine must be called before preview");
        PreviewDialog.show(activity, position, media, engine, listener);
    }
}
