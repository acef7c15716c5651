// Stand-in for Banner v1's ImageLoader (com.youth.banner, not served): the app's GlideImageLoader
// extends it to put each banner image into the ImageView the banner made.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
