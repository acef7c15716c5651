// Plain stand-in for ijkplayer's (dou361) thumbnail callback: the app loads the cover picture
// into the ImageView it is given.
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView ivThumbnail);
}
