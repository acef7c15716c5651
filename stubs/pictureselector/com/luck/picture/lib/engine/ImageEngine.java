// Stand-in for PictureSelector v3's ImageEngine: how the preview loads a picture (a file path or a
// URL) into an ImageView. The app's GlideEngine implements it.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
