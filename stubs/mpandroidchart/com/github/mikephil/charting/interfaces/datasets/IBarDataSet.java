// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// a bar data set as the charts see it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

public interface IBarDataSet extends IDataSet<BarEntry> {
    /** Gradient for bar index, or null when the set has plain colours. */
    GradientColor getGradientColor(int index);
}
