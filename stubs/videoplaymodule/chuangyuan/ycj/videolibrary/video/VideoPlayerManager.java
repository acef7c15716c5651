// Plain stand-in for VideoPlayModule's (ycjiang) VideoPlayerManager: its Builder makes the
// player for a VideoPlayerView.
package chuangyuan.ycj.videolibrary.video;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class VideoPlayerManager {

    public static class Builder {
        private final VideoPlayerView view;

        public Builder(int type, VideoPlayerView view) {
            this.view = view;
        }

        public ExoUserPlayer create() {
            return new ExoUserPlayer(view);
        }
    }
}
