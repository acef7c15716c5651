// Stand-in for AMap's SmoothMoveMarker (part of the AMap stand-in): plays a marker along a track
// in the given number of seconds. The stand-in map draws no marker, so what the app sees is the
// move listener, told the distance left in metres at each step on the main thread and 0 at the
// end. stopMove pauses; startSmoothMove goes on from there; new points start over.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    public interface MoveListener {
        void move(double distance);
    }

    private static final long STEP_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private List<LatLng> points = new ArrayList<>();
    private double length;
    private int totalSeconds;
    private long elapsedMs;
    private MoveListener listener;

    public SmoothMoveMarker(AMap map) {
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> newPoints) {
        stopMove();
        points = new ArrayList<>(newPoints);
        elapsedMs = 0;
        length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
    }

    public void setTotalDuration(int seconds) {
        totalSeconds = seconds;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    public void startSmoothMove() {
        if (points.isEmpty()) return;
        handler.removeCallbacks(step);
        handler.post(step);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    public void removeMarker() {
        stopMove();
    }

    private void step() {
        long totalMs = totalSeconds * 1000L;
        double done = totalMs <= 0 ? 1 : Math.min(1, (double) elapsedMs / totalMs);
        if (listener != null) listener.move(length * (1 - done));
        if (done < 1) {
            elapsedMs += STEP_MS;
            handler.postDelayed(step, STEP_MS);
        } else {
            elapsedMs = 0;
        }
    }
}
