// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// an axis: its range, label spacing and formatter, grid and axis line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Here calculate also fills the label values (see computeEntries); in MPAndroidChart the axis
 * renderer works them out when it lays out the axis, and AxisBase.calculate only sets the range.
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private boolean mCenterAxisLabels = false;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private float[] mGridDash = null;
    private boolean mCustomMin = false;
    private boolean mCustomMax = false;
    private float mAxisMinimum = 0f;
    private float mAxisMaximum = 0f;
    /** Label values worked out by calculate, in axis units. */
    private float[] mEntries = new float[0];
    private float mInterval = 1f;

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) mValueFormatter = new DefaultAxisFormatter();
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public void setLabelCount(int count) { setLabelCount(count, false); }

    /** force: exactly count labels, evenly spread from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }


    /** Labels are never closer together than this many axis units. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    /** Labels sit half an interval to the right, between grid lines (grouped bars). */
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getGridColor() { return mGridColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }

    /**
     * This stub keeps the three numbers as given for getGridDash. MPAndroidChart instead builds a
     * DashPathEffect from them and hands it out through getGridDashPathEffect.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** {line length, space length, phase} in dp, or null for solid grid lines. */
    public float[] getGridDash() { return mGridDash; }

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisRange() { return Math.abs(mAxisMaximum - mAxisMinimum); }

    /**
     * Sets the range from the data's minimum and maximum (a set minimum or maximum wins) and works
     * out the label values.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMin ? mAxisMinimum : dataMin;
        float max = mCustomMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        computeEntries();
    }

    protected boolean hasCustomMin() { return mCustomMin; }
    protected boolean hasCustomMax() { return mCustomMax; }

    /**
     * The label values here take no account of setCenterAxisLabels. In MPAndroidChart the renderer
     * also fills a second list of values shifted by half an interval when centring is on.
     */
    private void computeEntries() {
        float min = mAxisMinimum;
        float max = mAxisMaximum;
        double range = Math.abs(max - min);
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[0];
            return;
        }
        if (mForceLabels) {
            double step = range / (mLabelCount - 1);
            mInterval = (float) step;
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) mEntries[i] = (float) (min + i * step);
            return;
        }
        double interval = niceNumber(range / mLabelCount);
        if (mGranularityEnabled && interval < mGranularity) interval = mGranularity;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) interval = Math.floor(10 * magnitude);
        mInterval = (float) interval;
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        int n = 0;
        for (double f = first; f <= last + interval * 1e-6; f += interval) n++;
        n = Math.min(n, 200);
        mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + i * interval;
            mEntries[i] = (float) (v == 0.0 ? 0.0 : v);
        }
    }

    private static double niceNumber(double number) {
        if (number == 0 || Double.isInfinite(number) || Double.isNaN(number)) return 1;
        double magnitude = Math.pow(10, 1 - (int) Math.ceil(Math.log10(Math.abs(number))));
        return Math.round(number * magnitude) / magnitude;
    }

    public float[] getEntries() { return mEntries; }

    /** Distance between two label values. */
    public float getInterval() { return mInterval; }

    /** Label text for the label value at index. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    private final class DefaultAxisFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            int digits = (int) Math.ceil(-Math.log10(Math.max(mInterval, 1e-9f)));
            if (digits < 0) digits = 0;
            java.text.DecimalFormat f = new java.text.DecimalFormat(
                    "###,###,###,##0" + (digits > 0 ? "." + new String(new char[digits]).replace('\0', '0') : ""));
            return f.format(value);
        }
    }
}
