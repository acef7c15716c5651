// Stand-in for PictureSelector v3's ImageEngine: how the preview loads a picture (a file path or a
// URL) into an ImageView. The app's GlideEngine implements it. The stand-in's system picker shows
// no album or grid of its own, so only loadImage is called; the other loaders are declared for
// the engine to fill.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    default void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {}

    default void loadAlbumCover(Context context, String url, ImageView imageView) {}

    default void loadGridImage(Context context, String url, ImageView imageView) {}

    default void pauseRequests(Context context) {}

    default void resumeRequests(Context context) {}
}
