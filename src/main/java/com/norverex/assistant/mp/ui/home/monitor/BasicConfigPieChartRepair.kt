package com.norverex.assistant.mp.ui.home.monitor

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.util.MPChartUtils
import com.norverex.assistant.mp.util.NumUtils

/**
 * 费用占比图 (新胎费 / 维修费): each slice is drawn in the colour its element brings, and its label is
 * the element's label (which already carries the amount) followed by the slice's percentage.
 */
fun BaseFragment.basicConfigPieChartRepair(chart: PieChart, pieValues: List<PieEntryElement2>): PieChart {
    val pieEntries = ArrayList<PieEntry>()
    val colors = ArrayList<Int>()
    for (element in pieValues) {
        pieEntries.add(PieEntry(element.pieValue, element.label, element.pieValueData))
        colors.add(getCompatColor(element.colorInt))
    }
    chart.legend.isEnabled = false
    MPChartUtils.showRingPieChart(chart, pieEntries, colors, floatArrayOf(0.4f, 0.3f))
    chart.data.setValueFormatter(object : ValueFormatter() {
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            return pieEntry.label + "\t" + NumUtils.getLongString(value) + "%"
        }
    })
    return chart
}
