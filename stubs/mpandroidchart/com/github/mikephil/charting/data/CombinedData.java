// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// the bar and line data of a combined chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public LineData getLineData() { return mLineData; }
    public BarData getBarData() { return mBarData; }

    /** The bar sets followed by the line sets. */
    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        if (mBarData != null) sets.addAll(mBarData.getDataSets());
        if (mLineData != null) sets.addAll(mLineData.getDataSets());
        return sets;
    }
}
