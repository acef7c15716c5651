/*
 * Builds the monitor screen's MPAndroidChart bar, ring pie and line charts from entry lists that
 * the caller has already prepared. They are extension functions on BaseFragment so that they can
 * reach the fragment's context and turn palette entries into colors through getCompatColor. The
 * multi-series bar and line builders turn each series into one dataset. Each dataset takes its
 * legend name from the first entry's attached record and its color from ColorsUtils.getColor at
 * the series index. The pie builders make one PieEntry per element and one color per element, draw
 * the ring, and then attach a ValueFormatter to the data the ring call produced. In each builder,
 * the MPChartUtils configuration call comes first and the data call comes after it; the bar
 * builders cast context to Activity, so they need a fragment that is attached.
 */
package com.norverex.assistant.mp.ui.home.monitor

import android.app.Activity

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.model.GradientColor
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DeptVehicleRecord
import com.norverex.assistant.mp.data.datas.InfoX
import com.norverex.assistant.mp.data.datas.InfoXXX
import com.norverex.assistant.mp.data.datas.Trend
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.MPChartUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils

import java.util.ArrayList

// 绘制BarChart
fun BaseFragment.basicConfigBarChartMonitor(
    chart: BarChart,
    yValsList: List<ArrayList<BarEntry>>,
    labels: Array<out String?>
): BarChart {
    // The chart is initialised and styled before any datasets exist; setBarChartData at the end
    // then fills it, using the same Activity cast.
    MPChartUtils.initBarChart(chart, context as Activity)
    MPChartUtils.configBarChart(chart)
    val dataSets = mutableListOf<IBarDataSet>()
    // Only indices 0 to 4 match a branch, so any series after the fifth is left out of the chart
    // without notice.
    for (i in yValsList.indices) {
        when (i) {
            0 -> {
                // The first series is read without an emptiness check, so yValsList[0] must hold
                // at least one entry. Its data must be the DeptVehicleRecord that the chart's click
                // reads, whose infoList item 0 is an InfoX; a null name becomes an empty legend
                // label.
                val set =
                    BarDataSet(yValsList[i], (yValsList[i][0].data as DeptVehicleRecord).infoList[0].name ?: "")
                set.setColor(getCompatColor(ColorsUtils.getColor(i)))
                dataSets.add(set)
            }
            1 -> {
                // Empty series 1 to 4 are skipped, so dataSets can be shorter than yValsList. Even
                // so, index i still picks both getColor(i) and infoList[i]. For example, if series
                // 1 is empty, series 2 is still drawn with palette color 2 and name infoList[2].
                if (!yValsList[i].isNullOrEmpty()) {
                    val set =
                        BarDataSet(yValsList[i], (yValsList[i][0].data as DeptVehicleRecord).infoList[1].name ?: "")
                    set.setColor(getCompatColor(ColorsUtils.getColor(i)))
                    dataSets.add(set)
                }
            }
            2 -> {
                if (!yValsList[i].isNullOrEmpty()) {
                    val set =
                        BarDataSet(yValsList[i], (yValsList[i][0].data as DeptVehicleRecord).infoList[2].name ?: "")
                    set.setColor(getCompatColor(ColorsUtils.getColor(i)))
                    dataSets.add(set)
                }
            }
            3 -> {
                if (!yValsList[i].isNullOrEmpty()) {
                    val set =
                        BarDataSet(yValsList[i], (yValsList[i][0].data as DeptVehicleRecord).infoList[3].name ?: "")
                    set.setColor(getCompatColor(ColorsUtils.getColor(i)))
                    dataSets.add(set)
                }
            }
            4 -> {
                if (!yValsList[i].isNullOrEmpty()) {
                    val set =
                        BarDataSet(yValsList[i], (yValsList[i][0].data as DeptVehicleRecord).infoList[4].name ?: "")
                    set.setColor(getCompatColor(ColorsUtils.getColor(i)))
                    dataSets.add(set)
                }
            }
        }

    }

    // The labels array is spread as varargs for the x axis, after the datasets and the three float
    // settings.
    MPChartUtils.setBarChartData(
        chart,
        context as Activity,
        dataSets,
        0.2F,
        0F,
        0.16f,
        *labels
    )
    // The same chart instance that was passed in is returned, so callers can chain further calls.
    return chart
}


// 绘制pieChart
fun BaseFragment.basicConfigPieChart(selectType: Int, chart: PieChart, pieValues: List<PieEntryElement>, zong: Float): PieChart {
    // Each element becomes one entry of its pieValue and label, and getColorList gives exactly one
    // color per element in the same order.
    val pieEntries = ArrayList<PieEntry>()
    val colors = ColorsUtils.getColorList(pieValues.size).map {
        getCompatColor(it)
    }
    for (i in 0 until pieValues.size) {
        pieEntries.add(PieEntry(pieValues[i].pieValue, pieValues[i].label))
    }
    chart.legend.isEnabled = false
    // The ring chart's data is set here, and the line below uses chart.data, so this call must
    // come first. The legend is turned off, so each slice is identified by its own label.
    MPChartUtils.showRingPieChart(chart, pieEntries, colors, floatArrayOf(0.4f, 0.3f))
    chart.data.setValueFormatter(object : ValueFormatter() {
        // Each slice label shows only the entry's label text; the slice value passed in is not
        // shown.
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            return pieEntry.label
        }

        fun formatValue(label: String, value: Float): String {
            val value1 = Utils.floatToInt(value)
            val value2 = Utils.floatToInt(value1 * zong / 100)
            return when (selectType) {
                1 -> {
                    if (label == "对方责任") {
                        "$label\t $value2" + "起\t" + "$value1" + "%"
                    } else {
                        "$label\t $value2" + "次\t" + "$value1" + "%"
                    }
                }
                2 -> {
                    "$label\t $value2" + "元"
                }
                4 -> {
                    "$label\t $value2" + "次"
                }

                else -> {
                    "$label\t $value2" + "次\t" + "$value1" + "%"
                }
            }
        }
    })

    return chart
}

/**
 * 监控大屏 占比图
 */
fun BaseFragment.basicConfigPieChart(
    chart: PieChart,
    pieValues: List<PieEntryElement2>
): PieChart {
    // The third PieEntry argument stores pieValueData on each entry, which is where getPieLabel
    // reads it back as pieEntry.data.
    val pieEntries = ArrayList<PieEntry>()
    val colors = ColorsUtils.getColorList(pieValues.size).map {
        getCompatColor(it)
    }
    for (i in 0 until pieValues.size) {
        pieEntries.add(
            PieEntry(
                pieValues[i].pieValue,
                pieValues[i].label,
                pieValues[i].pieValueData
            )
        )
    }
    chart.legend.isEnabled = false
    // Called before setValueFormatter, because chart.data is read only after this call.
    MPChartUtils.showRingPieChart(
        chart,
        pieEntries,
        colors,
        floatArrayOf(0.4f, 0.3f)
    )
    chart.data.setValueFormatter(object : ValueFormatter() {
        // Each slice label is built from three parts: the entry label, the text form of its
        // attached data, and the slice value.
        override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
            return formatValue(
                pieEntry.label,
                pieEntry.data.toString(),
                value
            )
        }

        // The percentage goes through NumUtils.getLongString and the raw data string goes through
        // NumUtils.getLongWanYuan. The result has two lines: the label followed directly by the
        // percentage and a % sign, then the converted amount under it.
        fun formatValue(label: String, pieValueData: String, value: Float): String {
            val value1 = NumUtils.getLongString(value)
            val value2 = NumUtils.getLongWanYuan(pieValueData)
            return "$label$value1%\n$value2"
        }
    })

    return chart
}

/**
 * 监控大屏 趋势图
 */
fun BaseFragment.initLineChartBar(
    chartIncome: CombinedChart,
    xMin: Int,
    xMax: Int,
    yMin: Int,
    yMax: Int,
    yValsList: List<ArrayList<Entry>>,
    labels: ArrayList<String>
) {
    // This list collects one line dataset per series that is not empty, and at the end it is
    // wrapped in a single LineData.
    val dataSets = mutableListOf<ILineDataSet>()
    // The integer axis bounds are turned into floats for the multi-line configuration. Everything
    // after this changes legend and axis styling on top of what that configuration set.
    MPChartUtils.configMultLineChart(chartIncome, xMin.toFloat(), xMax.toFloat(), yMin.toFloat(), yMax.toFloat(), true)
    val l = chartIncome.legend
    l.form = Legend.LegendForm.SQUARE //图示图形
    //图示文字大小
    l.textSize = 8f
    // The legend text color is resolved through requireContext, so the fragment must be attached
    // when this runs.
    l.textColor = ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
    val xAxis = chartIncome.xAxis
    val axisRight = chartIncome.axisRight
    val axisLeft = chartIncome.axisLeft
    xAxis.setDrawGridLines(false)
    axisRight.setDrawGridLines(false)
    axisLeft.setDrawGridLines(true) //是否绘制Y轴上的网格线（背景里面的线）
    // The left-axis grid lines are drawn dashed, with 5-pixel dashes and 5-pixel gaps. Right-axis
    // grid lines and the right axis itself are turned off, so only the left axis shows values.
    axisLeft.enableGridDashedLine(5f, 5f, 0f)
    axisRight.isEnabled = false
    // One x-axis label is requested; passing false means the library may show a different number
    // of labels.
    xAxis.setLabelCount(1, false)

    for (i in yValsList.indices) {
        when (i) {
            0 -> {
                // As in the bar builder, series 0 is read without an emptiness check, so it needs
                // at least one entry. That entry's data must be a Trend, and infoList index 0 of
                // that Trend gives the legend name.
                val set = MPChartUtils.getLineData(
                    yValsList[i],
                    (yValsList[i][0].data as Trend).infoList[0].name,
                    getCompatColor(ColorsUtils.getColor(i)),
                    getCompatColor(ColorsUtils.getColor(i)),
                    false
                )
                // Each series gets a 1-pixel line after getLineData builds it; the same two calls
                // repeat for series 1 to 4.
                set.lineWidth = 1f
                dataSets.add(set)
            }
            1 -> {
                // Empty series are skipped, but colors and names still follow index i, just as in
                // the bar builder.
                if (!yValsList[i].isNullOrEmpty()) {
                    val set = MPChartUtils.getLineData(
                        yValsList[i],
                        (yValsList[i][0].data as Trend).infoList[1].name,
                        getCompatColor(ColorsUtils.getColor(i)),
                        getCompatColor(ColorsUtils.getColor(i)),
                        false
                    )
                    set.lineWidth = 1f
                    dataSets.add(set)
                }
            }
            2 -> {
                if (!yValsList[i].isNullOrEmpty()) {
                    val set = MPChartUtils.getLineData(
                        yValsList[i],
                        (yValsList[i][0].data as Trend).infoList[2].name,
                        getCompatColor(ColorsUtils.getColor(i)),
                        getCompatColor(ColorsUtils.getColor(i)),
                        false
                    )
                    set.lineWidth = 1f
                    dataSets.add(set)
                }
            }
            3 -> {
                if (!yValsList[i].isNullOrEmpty()) {
                    val set = MPChartUtils.getLineData(
                        yValsList[i],
                        (yValsList[i][0].data as Trend).infoList[3].name,
                        getCompatColor(ColorsUtils.getColor(i)),
                        getCompatColor(ColorsUtils.getColor(i)),
                        false
                    )
                    set.lineWidth = 1f
                    dataSets.add(set)
                }
            }
            4 -> {
                if (!yValsList[i].isNullOrEmpty()) {
                    val set = MPChartUtils.getLineData(
                        yValsList[i],
                        (yValsList[i][0].data as Trend).infoList[4].name,
                        getCompatColor(ColorsUtils.getColor(i)),
                        getCompatColor(ColorsUtils.getColor(i)),
                        false
                    )
                    set.lineWidth = 1f
                    dataSets.add(set)
                }
            }
        }

    }

    // All the kept series go into one LineData, which setMultLineChartData then attaches to the
    // chart together with the x-axis labels.
    val data = LineData(dataSets)
    /**
     * 完成折线图配置
     */
    MPChartUtils.setMultLineChartData(chartIncome, labels, data)
}


/**
 * 绘制单一BarChart
 */
fun BaseFragment.basicConfigSingleBarChart2(
    chart: BarChart,
    yValsValues: List<BarEntry>,
    xLabels: Array<String>
): BarChart {
    // The single-series chart is configured before its data is set.
    MPChartUtils.configSingleBarChat(context as Activity, chart)
    val color1 = getCompatColor(ColorsUtils.getColor(0))
    val color2 = getCompatColor(ColorsUtils.getColor(1))
    val color3 = getCompatColor(ColorsUtils.getColor(2))
    val color4 = getCompatColor(ColorsUtils.getColor(3))
    val color5 = getCompatColor(ColorsUtils.getColor(4))
    // Each GradientColor has the same start and end color, so bars come out as flat fills of the
    // first five palette colors.
    val fillGradient = mutableListOf<GradientColor>().apply {
        add(GradientColor(color1, color1))
        add(GradientColor(color2, color2))
        add(GradientColor(color3, color3))
        add(GradientColor(color4, color4))
        add(GradientColor(color5, color5))
    }
    // Data is set before the formatter and bar width are changed, because both of those act on
    // chart.data, which must be a BarData at this point. The formatter then shows each value as
    // Utils.floatToInt(value), and the bar width is set to 0.4 of an x unit.
    MPChartUtils.setSingleBarChartData(context as Activity, chart, yValsValues, fillGradient, *xLabels)
    (chart.data as BarData).setValueFormatter(object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return Utils.floatToInt(value).toString()
        }
    })
    (chart.data as BarData).barWidth = 0.4f
    return chart
}
