// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served (JitPack only):
// a value shown as a percentage with one decimal, e.g. "12.5 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
