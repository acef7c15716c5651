// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// a series of bars; colours may be gradients.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private List<GradientColor> mGradientColors;
    private String[] mStackLabels = new String[0];

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Bar i is filled top to bottom with gradient i (repeating). */
    public void setGradientColors(List<GradientColor> gradientColors) { mGradientColors = gradientColors; }

    @Override
    public GradientColor getGradientColor(int index) {
        if (mGradientColors == null || mGradientColors.isEmpty()) return null;
        return mGradientColors.get(index % mGradientColors.size());
    }

    /** Names of the parts of stacked bars. */
    public String[] getStackLabels() { return mStackLabels; }
    public void setStackLabels(String[] labels) { mStackLabels = labels; }

    /** Width of the line around each bar (dp); bars have none. */
    public float getBarBorderWidth() { return 0f; }
}
