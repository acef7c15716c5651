// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// a vertical axis (left or right).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    /**
     * Only OUTSIDE_CHART exists in this stub; the MPAndroidChart enum also has INSIDE_CHART.
     */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;
    private boolean mDrawZeroLine = false;
    private final int mZeroLineColor = Color.GRAY;

    public YAxis() {
        mYOffset = 0f;
    }

    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }

    /** Space above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }
    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
    public int getZeroLineColor() { return mZeroLineColor; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = Math.abs(max - min);
        }
        if (!hasCustomMin()) min = min - range / 100f * mSpacePercentBottom;
        if (!hasCustomMax()) max = max + range / 100f * mSpacePercentTop;
        super.calculate(min, max);
    }
}
