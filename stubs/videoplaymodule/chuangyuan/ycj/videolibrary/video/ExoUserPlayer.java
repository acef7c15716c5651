// Plain stand-in for VideoPlayModule's (ycjiang) ExoUserPlayer, which wraps ExoPlayer in the real
// library: it plays the given uri in its VideoPlayerView with the platform player.
package chuangyuan.ycj.videolibrary.video;

import android.net.Uri;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ExoUserPlayer {

    private final VideoPlayerView videoPlayerView;
    private String uri;
    private boolean resume;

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

    /** Pauses the playback, as the screen goes to the background. */
    public void onPause() {
        resume = videoPlayerView.getVideoView().isPlaying();
        videoPlayerView.getVideoView().pause();
    }

    /** Goes on with the playback that onPause paused, once the screen is back. */
    public void onResume() {
        if (resume) videoPlayerView.getVideoView().start();
        resume = false;
    }

    /** Stops the playback and lets its stream go. */
    public void onDestroy() {
        videoPlayerView.getVideoView().stopPlayback();
    }

    public VideoPlayerView getVideoPlayerView() {
        return videoPlayerView;
    }
}
