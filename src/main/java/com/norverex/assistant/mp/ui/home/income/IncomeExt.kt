/*
 * Fills MPAndroidChart bar and ring-pie charts for the income screens as extension functions on
 * BaseFragment, so colour resources resolve through the fragment's getCompatColor. Chart setup,
 * spacing and ring drawing go to MPChartUtils, and series colours come from ColorsUtils by index.
 * Both functions return the chart they were given, after it has its data, formatters and text
 * settings.
 */
package com.norverex.assistant.mp.ui.home.income

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.PieEntryElement
import com.norverex.assistant.mp.util.BarChartValueFormatter
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.MPChartUtils

/**
 * Up to three series are built, by position: index 0 is gross income, 1 is expense and 2 is net
 * income. Lists at index 3 or higher match no branch and are dropped.
 */
fun BaseFragment.basicConfigBarChart(
    chart: BarChart,
    yValsList: List<ArrayList<BarEntry>>,
    labels: Array<String>
): BarChart {
    // Initialisation and general configuration run before any data is attached. The data sets are
    // then built and handed to setBarChartData.
    MPChartUtils.initBarChart(chart, activity)
    MPChartUtils.configBarChart(chart)

    // X-axis values print as raw floats, so 2 shows as "2.0".
    chart.xAxis.setValueFormatter(object : com.github.mikephil.charting.formatter.ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toString()
        }
    })

    val set: MutableList<IBarDataSet> = ArrayList()
    for (i in yValsList.indices) {

        when (i) {
            0 -> {
                val barDataSet = BarDataSet(yValsList[i], "毛收入")
                // Each colour is chosen by series index, so a series keeps the same colour in
                // every chart.
                barDataSet.color = getCompatColor(ColorsUtils.getColor(i))
                set.add(barDataSet)
            }
            1 -> {
                val barDataSet = BarDataSet(yValsList[i], "支出")
                barDataSet.color = getCompatColor(ColorsUtils.getColor(i))
                set.add(barDataSet)
            }
            2 -> {
                val barDataSet = BarDataSet(yValsList[i], "纯收入")
                barDataSet.color = getCompatColor(ColorsUtils.getColor(i))
                set.add(barDataSet)
            }
        }
    }

    //配置数据y轴
    if (labels.size == 1) {
        // The branch depends only on the label count: one label passes 0.7f and 0.1f, and two or
        // more pass 0.4f and 0.2f. The middle argument is 0f in both cases.
        MPChartUtils.setBarChartData(chart, activity, set, 0.7f, 0f, 0.1f, *labels)
    } else {
        MPChartUtils.setBarChartData(chart, activity, set, 0.4f, 0f, 0.2f, *labels)
    }

    // Both branches must leave BarData on the chart, because the formatter step below casts
    // chart.data to BarData.
    chart.description.isEnabled=false
    chart.description.textSize=45f
    chart.description.textColor=R.color.black

    chart.post(Runnable {
        // Width is divided as an integer before conversion: an 803×700 chart places the
        // description at (200, 100).
        val w = chart.width
        val h = chart.height
        // 需在 post 中调用，此时图表已有宽高
        chart.description.setPosition((w / 4).toFloat(), h.toFloat()/7)
    })

    //设置值正负号
    (chart.data as BarData).setValueFormatter(BarChartValueFormatter(true))
    return chart
}

fun BaseFragment.basicConfigPieChart(
    chart: PieChart,
    pieValues: List<PieEntryElement>
): PieChart {
    // Colours and entries are built in parallel. getColorList is asked for exactly one colour per
    // element, so slice i gets colour i.
    val pieEntries = ArrayList<PieEntry>()
    val pieColors = ArrayList<Int>()
    val colorList = ColorsUtils.getColorList(pieValues.size)
    colorList.forEach {
        pieColors.add(getCompatColor(it))
    }
    pieValues.forEach {
        // Each element's item travels with its entry as the PieEntry data object.
        pieEntries.add(PieEntry(it.pieValue, it.label, it.item))
    }
    MPChartUtils.showRingPieChart(
        chart, pieEntries, pieColors,
        floatArrayOf(0.4f, 0.3f)
    )
    // This replaces any formatter set inside showRingPieChart, which must already have put data on
    // the chart.
    chart.data.setValueFormatter(object : com.github.mikephil.charting.formatter.ValueFormatter() {
        //设置百分比后面带%
        private var amount = 0f

        // amount is a field that getPieLabel sets just before calling formatValue, so formatValue
        // shows the right amount only when reached through getPieLabel.
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            val label: String = pieEntry.label
            amount = pieEntry.value
            return formatValue(label, value)
        }

        fun formatValue(
            label: String,
            value: Float
        ): String {
            // The value is truncated, not rounded, and the amount is the entry's own value,
            // truncated too: a value of 25.6 for an entry of 3250 shows "label\t 3250元\t25%".
            return label + "\t " + amount.toInt() + "元" + "\t" + value.toInt() + "%"
        }
    })
    // With the legend turned off, the slice labels are the only place where the names appear.
    chart.legend.isEnabled = false
    return chart
}
