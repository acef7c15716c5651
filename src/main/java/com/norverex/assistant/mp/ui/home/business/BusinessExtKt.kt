/*
 * Extension functions on `BaseFragment` set up MPAndroidChart bar and pie charts through
 * `MPChartUtils`, then return the same chart they were given. Colors are picked by index from
 * `ColorsUtils` and resolved with `getCompatColor`, so a data set's position decides its color.
 * `initChart` only sets the empty-data text on whichever charts are non-null.
 */
@file:JvmName("BusinessExtKt")

package com.norverex.assistant.mp.ui.home.business

import android.graphics.Typeface
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.MPChartUtils

/**
 * 基础比照柱状图
 *
 * 说明：柱状图日常使用多条目的堆积形式，此处默认为两列比照图
 */
fun BaseFragment.basicConfigBarChart(chart: BarChart, yValsList: List<ArrayList<BarEntry>>, labels: Array<String>): BarChart {
    // The chart is initialised and configured before any data sets are built and attached.
    MPChartUtils.initBarChart(chart, activity)
    MPChartUtils.configBarChart(chart)
    val dataSets = mutableListOf<IBarDataSet>()
    // Only indexes 0 and 1 produce a data set, so any further lists in `yValsList` are skipped.
    for (it in 0 until yValsList.size) {
        when(it) {
            0 -> {
                val b = BarDataSet(yValsList[it],"计划收入")
                b.color = getCompatColor(ColorsUtils.getColor(it))
                b.valueTextColor = getCompatColor(R.color.black)
                b.valueTextSize = 10f
                b.valueTypeface = Typeface.DEFAULT_BOLD
                b.barBorderWidth
                dataSets.add(b)
            }
            1 -> {
                // This second set is stacked. Its stack values take color index 1 then 2, named by
                // `stackLabels` in the same order.
                val b = BarDataSet(yValsList[it],"")
                b.colors = mutableListOf(
                        getCompatColor(ColorsUtils.getColor(1)),
                        getCompatColor(ColorsUtils.getColor(2))
                )
                b.stackLabels = arrayOf("业务收入", "其他收入 (单位：万元)")
                b.valueTypeface = Typeface.DEFAULT_BOLD
                b.valueTextColor = getCompatColor(R.color.black)
                b.valueTextSize = 10f
                dataSets.add(b)
            }
        }

    }
    chart.legend.isEnabled = true

    // With a single label, the group space is 0.6 and the bar space 0.2. Otherwise they are 0.4
    // and 0.3.
    val groupSpace = if (labels.size == 1) 0.6f else 0.4f
    val barSpace = if (labels.size == 1) 0.2f else 0.3f

    MPChartUtils.setBarChartData(chart, activity, dataSets, groupSpace, 0f, barSpace, *labels)

    chart.description.isEnabled = false
    chart.description.text = "业务情况分析"
    chart.description.textSize = 45f
    chart.description.textColor = R.color.black
    // `post` runs after layout, so `width` and `height` are real sizes. For example, an 800 by 700
    // chart places the description at (200, 100).
    chart.post {
        val width = chart.width
        val height = chart.height
        chart.description.setPosition((width / 4).toFloat(), height.toFloat() / 7)
    }
    return chart
}

/**
 * 基础单数据图表
 */
fun BaseFragment.basicConfigSingleBarChart(
    chart: BarChart,
    yValsValues: List<BarEntry>,
    xLabels: Array<String>
): BarChart {
    MPChartUtils.configSingleBarChat(activity, chart)
    // Six colors are taken from indexes 0 to 5. Each `GradientColor` has the same start and end,
    // which gives solid bars in index order.
    val blue = getCompatColor(ColorsUtils.getColor(0))
    val red = getCompatColor(ColorsUtils.getColor(1))
    val mColorBr1 = getCompatColor(ColorsUtils.getColor(2))
    val mColorBr2 = getCompatColor(ColorsUtils.getColor(3))
    val mColorBr3 = getCompatColor(ColorsUtils.getColor(4))
    val mColorBr4 = getCompatColor(ColorsUtils.getColor(5))
    val g1 = GradientColor(blue, blue)
    val g2 = GradientColor(red, red)
    val g3 = GradientColor(mColorBr1, mColorBr1)
    val g4 = GradientColor(mColorBr2, mColorBr2)
    val g5 = GradientColor(mColorBr3, mColorBr3)
    val g6 = GradientColor(mColorBr4, mColorBr4)
    val colorList = mutableListOf(g1, g2, g3, g4, g5, g6)
    MPChartUtils.setSingleBarChartData(activity, chart, yValsValues, colorList, *xLabels)
    return chart
}

/**
 * 基础饼图配置
 */
fun BaseFragment.basicConfigPieChart(chart: PieChart, pieValues: List<PieEntryElement>): PieChart {
    val entries = ArrayList<PieEntry>()
    val color = ArrayList<Int>()
    // One color is resolved per pie value, so the colors and entries line up one to one.
    val colors = ColorsUtils.getColorList(pieValues.size)
    colors.forEach {
        color.add(getCompatColor(it))
    }

    pieValues.forEach {
        // Each entry carries the element's value and label, with its `item` attached as entry
        // data.
        entries.add(PieEntry(it.pieValue, it.label, it.item))
    }

    chart.legend.isEnabled = false

    // The two floats are passed to `showRingPieChart` along with the entries and colors.
    MPChartUtils.showRingPieChart(chart, entries, color, floatArrayOf(0.4f, 0.3f))

    return chart
}

/**
 * This is a plain function, not an extension, so it can be called without a fragment.
 */
fun initChart(barChart: BarChart?, pieChart: PieChart?) {
    barChart?.setNoDataText("暂无数据")
    pieChart?.setNoDataText("暂无数据")

}
