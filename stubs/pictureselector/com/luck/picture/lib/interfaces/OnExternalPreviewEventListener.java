// Stand-in for PictureSelector v3's OnExternalPreviewEventListener, in the form the app overrides:
// a long press on a previewed picture, and a delete (the stand-in preview offers no delete).
package com.luck.picture.lib.interfaces;

import com.luck.picture.lib.entity.LocalMedia;

public interface OnExternalPreviewEventListener {
    void onPreviewDelete(int position);

    boolean onLongPressDownload(LocalMedia media);
}
