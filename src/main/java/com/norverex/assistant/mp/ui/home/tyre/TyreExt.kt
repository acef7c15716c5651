/*
 * Sets up MPAndroidChart bar, combined line and ring pie charts from a BaseFragment. Each function
 * first hands base setup to MPChartUtils and builds entries or data sets with fixed labels and
 * fixed or per-entry colors. It then passes them to MPChartUtils and adjusts the data that call
 * attached, such as value formatters and bar width. That order matters because the later steps
 * read chart.data. No state is shared between functions, and each one changes only the chart
 * passed in. basicConfigPieChartData supplies a fixed sample list for the pie setup.
 */
package com.norverex.assistant.mp.ui.home.tyre

import android.app.Activity
import android.content.Context

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.model.GradientColor
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.util.MPChartUtils
import com.norverex.assistant.mp.util.Utils

import java.util.ArrayList

/** 自定义柱状图样式 */
fun BaseFragment.basicConfigBarChart(chart: BarChart, yValsList: List<ArrayList<BarEntry>>, labels:Array<String>) {
    // `activity as Activity` throws when the fragment has no activity, so every function here that
    // casts activity needs an attached fragment.
    MPChartUtils.initBarChart(chart, activity as Activity)
    MPChartUtils.configBarChart(chart)
    val iBarDataSetList = mutableListOf<IBarDataSet>()
    var dataSet :BarDataSet ?= null
    // Only indices 0 and 1 become data sets, "新胎费" and then "修理费", each with its own fixed color.
    // Any further lists in yValsList are skipped, and a single list gives a single set.
    for (i in yValsList.indices) {
        when(i){
            0->{
                dataSet = BarDataSet(yValsList[i],"新胎费");
                dataSet.color = getCompatColor(R.color.cffa200)
                iBarDataSetList.add(dataSet)
            }
            1->{
                dataSet = BarDataSet(yValsList[i], "修理费")
                dataSet.color = getCompatColor(R.color.c8f9dfd)
                iBarDataSetList.add(dataSet)
            }
            else->{

            }
        }
    }

    // The sets go to MPChartUtils in the order they were built, so when it is present the 新胎费 set
    // is always first. The labels array is spread as varargs.
    MPChartUtils.setBarChartData(chart, activity as Activity, iBarDataSetList, 0.2f, 0.0f, 0.4f , *labels)
}

// 配置环形饼图样式
fun BaseFragment.basicConfigPieChart2(chart: PieChart, pieValues: MutableList<PieEntryElement>): PieChart {
    // Entries keep the order of pieValues. The three colors are fixed and ignore each element's
    // colorInt, and the library cycles colors by index, so a fourth slice reuses the first color.
    val pieEntryList = mutableListOf<PieEntry>()
    for (item in pieValues) {
        pieEntryList.add(
            PieEntry(item.pieValue, item.label)
        );
    }
    val colors = mutableListOf<Int>()
    colors.add(getCompatColor(R.color.c8f9dfd))
    colors.add(getCompatColor(R.color.cffa200))
    colors.add(getCompatColor(R.color.c87c549))
    MPChartUtils.showRingPieChart(chart, pieEntryList, colors, floatArrayOf(0.4f, 0.3f))
    // chart.data is read only after showRingPieChart, and the code relies on that call having
    // attached PieData. Without it, setValueFormatter would be called on no data and throw.
    val pieData = chart.data
    pieData.setValueFormatter(object : ValueFormatter() {
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            return formatValue(pieEntry.label, value)
        }

        // 格式化value数据
        fun formatValue(label: String, value: Float): String {
            // One truncated number is written as both count and percent. Label A with value 42.9
            // gives "A", then "42次", then "42%". toInt drops the fraction and does not round.
            val floatToInt = value.toInt()
            val sb = StringBuilder()
            sb.append(label)
            sb.append("\t ")
            sb.append(floatToInt).append("次")
            sb.append("\t" )
            sb.append(floatToInt).append("%")
            return sb.toString()
        }
    })
    return chart

}

/**
 * Unlike basicConfigPieChart2, each slice takes its color from its own element's colorInt
 * resource, so colors stay paired with entries. The legend is hidden.
 */
fun BaseFragment.basicConfigPieChart(chart: PieChart, pieValues: MutableList<PieEntryElement>): PieChart {
    val pieEntryList = mutableListOf<PieEntry>()
    val colors = mutableListOf<Int>()
    for (item in pieValues) {
        pieEntryList.add(
            PieEntry(
                item.pieValue, item.label
            )
        );
        colors.add(getCompatColor(item.colorInt))
    }
    val legend = chart.legend
    legend.isEnabled = false
    MPChartUtils.showRingPieChart(chart, pieEntryList, colors, floatArrayOf(0.4f, 0.3f))

    val pieData = chart.data
    pieData.setValueFormatter(object : ValueFormatter() {
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            return formatValue(pieEntry.label, value)
        }

        // 格式化value数据
        fun formatValue(label: String, value: Float): String {
            val floatToInt = value.toInt()
            val sb = StringBuilder()
            sb.append(label)
            sb.append("\t ")
            // This is the same truncation as in basicConfigPieChart2 but with the 辆 unit, so 7.6
            // becomes 7辆 and 7%.
            sb.append(floatToInt).append("辆")
            sb.append("\t" )
            sb.append(floatToInt).append("%")
            return sb.toString()
        }
    })
    return chart
}

/**
 * Reassigns pieValue on the caller's elements in place and returns nothing. The count in each
 * label is derived from zong.
 */
fun BaseFragment.basicConfigPieChart11(chart: PieChart, pieValues: MutableList<PieEntryElement2>,zong:Int) {
    val pieEntryList = mutableListOf<PieEntry>()
    val colors = mutableListOf<Int>()
    for (item in pieValues.indices) {
        // 数值字符串过长时截取前5位
        if (pieValues[item].pieValue.toString().length>5 && !pieValues[item].pieValue.toString().contains('E')){
            pieValues[item].pieValue=pieValues[item].pieValue.toString().substring(0,5).toFloat()
        }
        pieEntryList.add(
            PieEntry(
                pieValues[item].pieValue, pieValues[item].label
            )
        );
        colors.add(getCompatColor(pieValues[item].colorInt))
    }
    val legend = chart.legend
    legend.isEnabled = false
    MPChartUtils.showRingPieChart(chart, pieEntryList, colors, floatArrayOf(0.4f, 0.3f))

    chart.data.setValueFormatter(object :IndexAxisValueFormatter(){
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            return formatValue(pieEntry.label, value)
        }

        // 格式化value数据，按总数换算车辆数
        fun formatValue(label: String, value: Float): String {

            val floatToInt = Utils.floatToInt(value)
            val sb = StringBuilder()
            sb.append(label)
            sb.append("\t ")
            // value is treated as a percentage of zong. With value 25 and zong 80, 25*80/100 = 20
            // goes to Utils.floatToInt for the 辆 count, and the label ends with 25%.
            sb.append(Utils.floatToInt(value*zong/100)).append("辆")
            sb.append("\t" )
            sb.append(floatToInt).append("%")
            return sb.toString()
        }
    })
    // Runs after the formatter is replaced, so the chart recomputes from the updated data.
    chart.notifyDataSetChanged()

}

/**
 * A fixed list of four slices whose values sum to 12. Each colorInt is a color resource id that
 * basicConfigPieChart later resolves.
 */
fun BaseFragment.basicConfigPieChartData(): MutableList<PieEntryElement> {
    val pieValues = mutableListOf<PieEntryElement>()
    pieValues.add(PieEntryElement("车检", 5.5f, R.color.c8f9dfd));
    pieValues.add(PieEntryElement("未车检", 2.5f, R.color.cff646f));
    pieValues.add(PieEntryElement("扣车", 2.5f, R.color.c92cfea));
    pieValues.add(PieEntryElement("修理", 1.5f, R.color.cffa200));
    return pieValues
}

/***
 * 新胎费、修理费折线图
 */
fun BaseFragment.initLineChartBar(chartIncome: CombinedChart, xMin: Int, xMax: Int, yMin: Int, yMax: Int, yValsList: List<ArrayList<Entry>>, labels: ArrayList<String>) {
    MPChartUtils.configMultLineChart(chartIncome, xMin.toFloat(), xMax.toFloat(), yMin.toFloat(), yMax.toFloat(), true)
    var legend = chartIncome.legend
    legend.form = Legend.LegendForm.SQUARE //样式
    legend.setTextSize(10f) //字体
    legend.textColor = ContextCompat.getColor(requireContext(), R.color.textColorPrimary) //颜色
    var xAxis = chartIncome.xAxis
    var yAxisRight = chartIncome.axisRight
    var yAxisLeft = chartIncome.axisLeft
    xAxis.setDrawGridLines(false)
    yAxisRight.setDrawGridLines(false)
    yAxisLeft.setDrawGridLines(true)
    yAxisLeft.enableGridDashedLine(5f, 5f, 0f)
    yAxisRight.isEnabled = false
    // With more than 6 labels, the axis shows up to 6 without forcing them. Otherwise the count is
    // labels.size and is forced, so 4 labels give exactly 4 ticks.
    if (labels.size > 6) {
        xAxis.setLabelCount(6, false)
    } else {
        xAxis.setLabelCount(labels.size, true)
    }
    // 设置折线数据
    val iLineDataSetList = mutableListOf<ILineDataSet>()
    var dataSet :LineDataSet ?= null
    // As with the bar chart, only the first two lists are used, as 新胎费 and 修理费 cubic Bézier lines
    // of width 1. The cast throws if getLineData returns an ILineDataSet that is not a
    // LineDataSet.
    for (i in yValsList.indices) {
        when(i){
            0->{
                dataSet = MPChartUtils.getLineData(yValsList[i],"新胎费", getCompatColor(R.color.cffa200), getCompatColor(R.color.cffa200),false) as LineDataSet
                dataSet.mode=LineDataSet.Mode.CUBIC_BEZIER
                dataSet.lineWidth=1f
                iLineDataSetList.add(dataSet)
            }
            1->{
                dataSet = MPChartUtils.getLineData(yValsList[i], "修理费", getCompatColor(R.color.c8f9dfd), getCompatColor(R.color.c8f9dfd),false) as LineDataSet
                dataSet.lineWidth=1f
                dataSet.mode=LineDataSet.Mode.CUBIC_BEZIER
                iLineDataSetList.add(dataSet)
            }
            else->{

            }
        }


    }

    // Both sets go into one LineData in the order they were built.
    val lineDataValuesData = LineData(iLineDataSetList)
    MPChartUtils.setMultLineChartData(chartIncome, labels, lineDataValuesData)
}

/**
 * 配置单组柱状图
 */

fun BaseFragment.basicConfigSingleBarChart(chart: BarChart, yValsValues: MutableList<BarEntry>, xLabels: Array<String>): BarChart {
    MPChartUtils.configSingleBarChat( activity as Context, chart)
    // These are four solid colors: each GradientColor has the same start and end, so there is no
    // visible gradient. setSingleBarChartData decides how they map to bars.
    val colors = mutableListOf<GradientColor>();
    // 设置柱形图颜色
    val color1 = getCompatColor(R.color.c8f9dfd)
    val color2 = getCompatColor(R.color.cff646f)
    val color3 = getCompatColor(R.color.c92cfea)
    val color4 = getCompatColor(R.color.cffa200)
    colors.add(GradientColor(color1, color1)) //设置单个颜色
    colors.add(GradientColor(color2, color2))
    colors.add(GradientColor(color3, color3))
    colors.add(GradientColor(color4, color4))
    val legend = chart.legend
    legend.form = Legend.LegendForm.LINE
    legend.formSize = 14f
    legend.formLineWidth = 9f
    MPChartUtils.setSingleBarChartData(activity as Context, chart, yValsValues, colors, *xLabels)
    // The formatter and the bar width are set after setSingleBarChartData because they act on the
    // BarData it attaches. Bar labels show Utils.floatToInt of each value instead of decimals.
    chart.data.setValueFormatter(object :ValueFormatter(){
        override fun getFormattedValue(value: Float): String {
            return (Utils.floatToInt(value).toString())
        }
    })
    val barData = chart.data
    // Bar width is measured in x-axis units, so 0.5 covers half the distance between neighbouring
    // bar centers.
    barData.barWidth = 0.5f
    return chart
}
