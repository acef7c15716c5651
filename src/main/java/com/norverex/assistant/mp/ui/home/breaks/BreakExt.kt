/*
 * Extension functions on BaseFragment set up MPAndroidChart bar charts: a grouped chart with one
 * data set per category, each named from a shared five-entry label list and colored by its index,
 * and a single-series chart with five fixed solid colors and whole-number value labels. Each
 * function first configures the chart through MPChartUtils, then builds data sets and hands them
 * to MPChartUtils to attach, adjusts the attached chart afterwards, and returns the same chart
 * instance.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.MPChartUtils
import com.norverex.assistant.mp.util.Utils

/**
 * Position matters: entry i names the data set built from the i-th inner list in
 * basicConfigBarChart.
 */
private val breakSortarray: ArrayList<String> =
    arrayListOf("超速", "禁行", "交通灯", "车身", "其它")

/**
 * Hands out the same mutable list rather than a copy, so any caller's change alters every later
 * legend label.
 */
fun getBreakSortarray(): ArrayList<String> {
    return breakSortarray
}

fun BaseFragment.basicConfigBarChart(
    chart: BarChart, yValsList: MutableList<out List<BarEntry>>, labels: Array<String>
): BarChart {
    MPChartUtils.initBarChart(chart, activity)
    MPChartUtils.configBarChart(chart)
    val barDataSets: MutableList<IBarDataSet> = mutableListOf()
    var barDataSet: BarDataSet? = null
    // Only indices 0 to 4 have a branch, so with seven inner lists just the first five become data
    // sets; with three lists, three sets use the first three labels and colors.
    yValsList.forEachIndexed { index, arrayList ->
        when (index) {
            0 -> {
                barDataSet = BarDataSet(arrayList, getBreakSortarray()[0])
                barDataSet?.color = getCompatColor(ColorsUtils.getColor(0))
                barDataSets.add(barDataSet!!)
            }
            1 -> {
                barDataSet = BarDataSet(arrayList, getBreakSortarray()[1])
                barDataSet?.color = getCompatColor(ColorsUtils.getColor(1))
                barDataSets.add(barDataSet!!)
            }
            2 -> {
                barDataSet = BarDataSet(arrayList, getBreakSortarray()[2])
                barDataSet?.color = getCompatColor(ColorsUtils.getColor(2))
                barDataSets.add(barDataSet!!)
            }
            3 -> {
                barDataSet = BarDataSet(arrayList, getBreakSortarray()[3])
                barDataSet?.color = getCompatColor(ColorsUtils.getColor(3))
                barDataSets.add(barDataSet!!)
            }
            4 -> {
                barDataSet = BarDataSet(arrayList, getBreakSortarray()[4])
                barDataSet?.color = getCompatColor(ColorsUtils.getColor(4))
                barDataSets.add(barDataSet!!)
            }
        }
    }
    MPChartUtils.setBarChartData(
        chart, activity, barDataSets, 0.2f, 0f, 0.16f,
        *labels
    )
    // Set after the data is attached, so the legend lists each data set's category label.
    chart.legend.isEnabled = true
    return chart
}

fun BaseFragment.basicConfigSingleBarChart(
    chart: BarChart, yValsValues: MutableList<BarEntry>, xLabels: Array<String>
): BarChart {
    MPChartUtils.configSingleBarChat(activity, chart)
    val color1 = getCompatColor(R.color.cff646f)
    val color2 = getCompatColor(R.color.cffa200)
    val color3 = getCompatColor(R.color.c8f9dfd)
    val color4 = getCompatColor(R.color.c92cfea)
    val color5 = getCompatColor(R.color.c87c549)
    val values = ArrayList<GradientColor>()
    // Start and end are the same color, so each bar gets a flat fill.
    values.add(GradientColor(color1, color1))
    values.add(GradientColor(color2, color2))
    values.add(GradientColor(color3, color3))
    values.add(GradientColor(color4, color4))
    values.add(GradientColor(color5, color5))
    MPChartUtils.setSingleBarChartData(
        activity, chart, yValsValues, values, *xLabels
    )
    (chart.data as BarData).setValueFormatter(object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Value labels above the bars show the result of Utils.floatToInt rather than the raw
            // float text.
            return Utils.floatToInt(value).toString()
        }
    })
    return chart
}
