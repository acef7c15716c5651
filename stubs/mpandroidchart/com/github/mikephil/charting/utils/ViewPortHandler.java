// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// the chart's drawing area (content rect) and its zoom / scroll matrix. Only horizontal zoom
// and scroll are used; the zoom never goes below 1 (the whole x range fits the area).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();
    private final RectF mContentRect = new RectF();
    private float mChartWidth = 0f;
    private float mChartHeight = 0f;
    private float mScaleX = 1f;
    private float mTransX = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        limit();
    }

    /** Sets the content rect from the chart size less the given offsets (pixels). */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        limit();
    }

    /**
     * Takes over the zoom (x scale) and scroll (x translation) of newMatrix, kept within limits,
     * and redraws the chart when invalidate is set. Returns newMatrix, set to what was applied.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        float[] v = new float[9];
        newMatrix.getValues(v);
        mScaleX = v[Matrix.MSCALE_X];
        mTransX = v[Matrix.MTRANS_X];
        limit();
        newMatrix.set(getMatrixTouch());
        if (invalidate && chart != null) chart.invalidate();
        return newMatrix;
    }

    /** Scrolls by dx pixels (within limits). */
    public void translateX(float dx) {
        mTransX += dx;
        limit();
    }

    private void limit() {
        if (Float.isNaN(mScaleX) || mScaleX < 1f) mScaleX = 1f;
        float maxTrans = mContentRect.width() * (mScaleX - 1f);
        if (mTransX > 0f || Float.isNaN(mTransX)) mTransX = 0f;
        if (mTransX < -maxTrans) mTransX = -maxTrans;
    }

    public Matrix getMatrixTouch() {
        mMatrixTouch.reset();
        mMatrixTouch.postScale(mScaleX, 1f);
        mMatrixTouch.postTranslate(mTransX, 0f);
        return mMatrixTouch;
    }

    public float getScaleX() { return mScaleX; }
    public float getTransX() { return mTransX; }
    public RectF getContentRect() { return mContentRect; }
    public float contentWidth() { return mContentRect.width(); }
}
