// Plain stand-in for ijkplayer's (dou361) PlayerView, whose real player is ffmpeg in native
// libraries. This one adds a plain video area (the platform VideoView, a cover picture and a
// title) to the top of the root view and plays the source there; the control-panel options are
// accepted and not drawn.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

/**
 * Builds a black frame holding the VideoView, a centre-cropped cover over it and a title at the
 * top. The frame goes in as the first child of rootView, full width and 9/16 of the screen width
 * tall, so 1080 px wide gives 607 px. The cover hides once the video is prepared. startPlay does
 * nothing until a play source is set, and onPause and onResume act only while playing.
 */
public class PlayerView {

    private final VideoView videoView;
    private final ImageView thumbnail;
    private final TextView title;
    private String source;
    private boolean playing;

    public PlayerView(Activity activity, View rootView) {
        FrameLayout box = new FrameLayout(activity);
        box.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(activity);
        box.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbnail = new ImageView(activity);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        box.addView(thumbnail, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        box.addView(title, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        videoView.setOnPreparedListener(mp -> thumbnail.setVisibility(View.GONE));
        if (rootView instanceof ViewGroup) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            ((ViewGroup) rootView).addView(box, 0,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16));
        }
    }

    public PlayerView setScaleType(int scaleType) {
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        return this;
    }

    public PlayerView setForbidDoulbeUp(boolean forbid) {
        return this;
    }

    public PlayerView setShowSpeed(boolean show) {
        return this;
    }

    public PlayerView hideCenterPlayer(boolean hide) {
        return this;
    }

    public PlayerView hideRotation(boolean hide) {
        return this;
    }

    public PlayerView hideBottonBar(boolean hide) {
        return this;
    }

    public PlayerView hideControlPanl(boolean hide) {
        return this;
    }

    public PlayerView hideHideTopBar(boolean hide) {
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        listener.onShowThumbnail(thumbnail);
        return this;
    }

    public PlayerView setTitle(String text) {
        title.setText(text);
        return this;
    }

    public PlayerView setPlaySource(String url) {
        source = url;
        return this;
    }

    public PlayerView startPlay() {
        if (source != null) {
            videoView.setVideoURI(Uri.parse(source));
            videoView.start();
            playing = true;
        }
        return this;
    }

    public void onPause() {
        if (playing) videoView.pause();
    }

    public void onResume() {
        if (playing) videoView.start();
    }

    public void onDestroy() {
        videoView.stopPlayback();
        playing = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Returns whether the player used the back press itself; this one never does. */
    public boolean onBackPressed() {
        return false;
    }
}
