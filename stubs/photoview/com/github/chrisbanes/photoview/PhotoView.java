// Stand-in for PhotoView (com.github.chrisbanes.photoview, JitPack-only): an ImageView whose image
// fits the view and can be pinched to zoom (1x–3x), dragged when zoomed, and double-tapped to zoom
// in or back out.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix mBase = new Matrix();
    private final Matrix mUser = new Matrix();
    private final Matrix mDraw = new Matrix();
    private final RectF mRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mUser.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles between 1x and 2x at once; PhotoView animates through its
                // medium (1.75x) and maximum (3x) scales before going back to 1x.
                if (scale() > 1.01f) {
                    mUser.reset();
                    apply();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** The view always fits and zooms the image itself. */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mUser == null) return; // still inside the ImageView constructor
        mUser.reset();
        fit();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        fit();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed, the parent is kept from taking the gesture until the finger lifts, even at
        // the image's edge, whereas PhotoView by default lets the parent take a drag at the edge.
        if (scale() > 1.01f) getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        return true;
    }

    private float scale() {
        float[] values = new float[9];
        mUser.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float fx, float fy) {
        float target = Math.max(1f, Math.min(MAX_SCALE, scale() * factor));
        factor = target / scale();
        mUser.postScale(factor, factor, fx, fy);
        apply();
    }

    /** Base matrix: the image centred and fitted inside the view. */
    private void fit() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        mBase.reset();
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /** Keeps the zoomed image covering the view where it can, then draws with base and zoom. */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            mDraw.set(mBase);
            mDraw.postConcat(mUser);
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDraw.mapRect(mRect);
            float w = getWidth(), h = getHeight();
            float dx = mRect.width() <= w ? (w - mRect.width()) / 2 - mRect.left
                    : mRect.left > 0 ? -mRect.left : mRect.right < w ? w - mRect.right : 0;
            float dy = mRect.height() <= h ? (h - mRect.height()) / 2 - mRect.top
                    : mRect.top > 0 ? -mRect.top : mRect.bottom < h ? h - mRect.bottom : 0;
            mUser.postTranslate(dx, dy);
        }
        mDraw.set(mBase);
        mDraw.postConcat(mUser);
        setImageMatrix(mDraw);
    }
}
