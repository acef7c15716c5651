// Plain stand-in for VideoPlayModule's (ycjiang) ExoUserPlayer, which wraps ExoPlayer in the real
// library: it plays the given uri in its VideoPlayerView with the platform player.
package chuangyuan.ycj.videolibrary.video;

import android.net.Uri;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ExoUserPlayer {

    private final VideoPlayerView videoPlayerView;
    private String uri;

    ExoUserPlayer(VideoPlayerView videoPlayerView) {
        this.videoPlayerView = videoPlayerView;
    }

    public void setPlayUri(String uri) {
        this.uri = uri;
    }

    public void startPlayer() {
        if (uri == null) return;
        videoPlayerView.getVideoView().setVideoURI(Uri.parse(uri));
        videoPlayerView.getVideoView().start();
    }

    public VideoPlayerView getVideoPlayerView() {
        return videoPlayerView;
    }
}
