/*
 * Extension functions on BaseFragment that fill MPAndroidChart charts: one builds a two-series bar
 * chart, and two turn PieEntryElement lists into ring pie charts. Each builds datasets and colors
 * from ColorsUtils and hands them to MPChartUtils. The pie functions then replace the value
 * formatter on the chart's data, so that step must come after the data is shown. zong and
 * selectType are captured by the first pie formatter and read whenever a slice label is drawn.
 */
package com.norverex.assistant.mp.ui.home.security

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.MPChartUtils
import com.norverex.assistant.mp.util.Utils

/**
 * 应培训时长与实际培训时长柱状图
 */
fun BaseFragment.basicConfigBarChart2(
        chart: BarChart,
        yValsList: List<ArrayList<BarEntry>>,
        labels: Array<out String?>
): BarChart {
    MPChartUtils.initBarChart(chart, activity)
    MPChartUtils.configBarChart(chart)
    val yVals = yValsList

    val list = mutableListOf<IBarDataSet>()
    // Only the first two lists become datasets, named for required and actual training time; any
    // further lists are ignored. Each dataset gets the color ColorsUtils returns for its index.
    yVals.forEachIndexed { index, _ ->
        when(index){
            0 -> {
                list.add(BarDataSet(yVals.get(index), "应培训时长").apply { color = getCompatColor(ColorsUtils.getColor(index)) })
            }
            1 -> {
                list.add(BarDataSet(yVals.get(index), "实际培训时长").apply { color = getCompatColor(ColorsUtils.getColor(index)) })
            }
        }
    }

    var barWidth: Float
    var labelWidth: Float
    // A single label gets wider spacing values (0.6 and 0.2); two or more labels use 0.4 and 0.3.
    if (labels.size == 1) {
        barWidth = 0.6f; labelWidth = 0.2f
    } else {
        barWidth = 0.4f; labelWidth = 0.3f
    }

    MPChartUtils.setBarChartData(
            chart,
            activity,
            list,
            barWidth,
            0f,
            labelWidth,
            *labels
    )
    return chart
}

/**
 * 显示环状图
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
fun BaseFragment.basicConfigPieChart(
        selectType: Int,
        chart: PieChart,
        pieValues: List<PieEntryElement>,
        zong: Float
) {
    val values = ArrayList<PieEntry>()
    val colors = ArrayList<Int>()
    // One color per slice, so colors and values line up by index.
    ColorsUtils.getColorList(pieValues.size).forEach {
        colors.add(getCompatColor(it))
    }
    (0 until pieValues.size).forEach {
        values.add(PieEntry(pieValues[it].pieValue, pieValues[it].label))
    }

    chart.legend.isEnabled = false
    MPChartUtils.showRingPieChart(
            chart,
            values,
            colors,
            // 内外圆大小
            floatArrayOf(0.4f, 0.3f))


    // The formatter is set on the data the chart holds after showRingPieChart, so it must follow
    // that call.
    chart.data.valueFormatter = object : ValueFormatter() {
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            val label = pieEntry.label
            return formatValue(label, value)
        }

        // 格式化饼图label
        fun formatValue(label: String, value: Float): String {
            // count treats the slice value as a percent of zong: value 25 and zong 40 give 25 * 40
            // / 100 = 10.
            val int = Utils.floatToInt(value)
            val count = Utils.floatToInt(int * zong / 100)
            // selectType 1 shows percent and count, with a different counter suffix for one label;
            // 2 shows only the percent; 4 shows only the count after a tab; any other value
            // matches type 1's default case.
            return when {
                selectType == 1 -> {
                    when {
                        label == "对方责任" -> "$label$int%\n${count}起"
                        else -> "$label$int%\n${count}次"
                    }
                }
                selectType == 2 -> {
                    "$label$int%"
                }
                selectType == 4 -> {
                    "$label\t ${count}次"
                }
                else -> "$label$int%\n${count}次"
            }
        }
    }
}

fun BaseFragment.basicConfigPieChart2(
        chart: PieChart,
        pieValues: List<PieEntryElement>
): PieChart {
    val values = ArrayList<PieEntry>()
    val colors = ArrayList<Int>()
    ColorsUtils.getColorList(pieValues.size).forEach {
        colors.add(getCompatColor(it))
    }
    (0 until pieValues.size).forEach {
        values.add(PieEntry(pieValues[it].pieValue, pieValues[it].label))
    }

    MPChartUtils.showRingPieChart(
            chart,
            values,
            colors,
            //内外圆大小
            floatArrayOf(0.4f, 0.3f))

    // Unlike basicConfigPieChart, labels show only the slice name with no value, and the legend is
    // turned off after the formatter is set.
    chart.data.valueFormatter = object : ValueFormatter() {
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            val label = pieEntry.label
            return formatValue(label, value)
        }

        fun formatValue(label: String, value: Float): String {
            return "$label"
        }
    }
    chart.legend.isEnabled = false
    return chart
}
