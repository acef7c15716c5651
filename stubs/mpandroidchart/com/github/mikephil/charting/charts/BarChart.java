// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// a bar chart View. Bars are centred on their x value, BarData.getBarWidth() wide.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mFitBars = false;
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Widens the x range by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) { mFitBars = enabled; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    /** Groups the bars of all data sets side by side (see BarData.groupBars) and redraws. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) return;
        mData.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    void calcMinMax() {
        super.calcMinMax();
        if (mFitBars) {
            mXAxis.calculate(dataXMin() - mData.getBarWidth() / 2f, dataXMax() + mData.getBarWidth() / 2f);
        }
    }

    @Override
    BarData getBarDataForRenderer() { return mData; }

    @Override
    LineData getLineDataForRenderer() { return null; }
}
