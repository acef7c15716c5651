// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// a chart View drawing bar data and line data together (bars below lines).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Unlike MPAndroidChart, whose CombinedChart cuts the outer bars in half, this stub pads the x
     * range by half a bar width on each side.
     */
    @Override
    void calcMinMax() {
        super.calcMinMax();
        BarData bars = mData.getBarData();
        if (bars != null) {
            mXAxis.calculate(dataXMin() - bars.getBarWidth() / 2f, dataXMax() + bars.getBarWidth() / 2f);
        }
    }

    @Override
    BarData getBarDataForRenderer() { return mData == null ? null : mData.getBarData(); }

    @Override
    LineData getLineDataForRenderer() { return mData == null ? null : mData.getLineData(); }
}
