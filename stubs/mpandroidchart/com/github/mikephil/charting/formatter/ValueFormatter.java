// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// turns values into label text. Axis labels go through getAxisLabel, slice values through
// getPieLabel and bar / point values through getBarLabel / getPointLabel; by default each ends up
// in getFormattedValue, so overriding any of them takes effect.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** Axis label for an axis value (older form, called by getAxisLabel). */
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Label for a drawn data value (older form, called by getBarLabel, getPointLabel, getPieLabel). */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY(), barEntry, 0, null);
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY(), entry, 0, null);
    }

    /** value is the slice's percentage when the chart uses percent values, else its value. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value, pieEntry, 0, null);
    }
}
