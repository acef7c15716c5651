/*
 * Builds MPAndroidChart bar, ring-pie and combined line charts for fragments, using MPChartUtils
 * for setup and data and ColorsUtils with getCompatColor for colors. Every builder follows the
 * same order: configure the chart, create the data sets, hand them to MPChartUtils, then change
 * chart.data afterwards (value formatter, bar width). So each post-step needs the MPChartUtils
 * call before it to have already put data on the chart. basicConfigPieChartData and
 * initLineChartBar produce fixed or random values rather than reading any input.
 */
package com.norverex.assistant.mp.ui.home.inspect

import android.graphics.Color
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
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.MPChartUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils

fun BaseFragment.basicConfigBarChart(
	chart: BarChart,
	yValsList: List<ArrayList<BarEntry>?>,
	labels: Array<out String?>
): BarChart {
	MPChartUtils.initBarChart(chart, activity)
	MPChartUtils.configBarChart(chart)
	val dataSets: MutableList<IBarDataSet?> = ArrayList()
	// Each list index picks a label and a ColorsUtils color; only indices 0 to 4 are handled, so
	// any list past the fifth is dropped without an error.
	for (i in yValsList.indices) {
		when (i) {
			0 -> {
				val barSet1 = BarDataSet(yValsList[i], "已检")
				barSet1.color = getCompatColor(ColorsUtils.getColor(i))
				dataSets.add(barSet1)
			}
			1 -> {
				val barSet2 = BarDataSet(yValsList[i], "未检")
				barSet2.color = getCompatColor(ColorsUtils.getColor(i))
				dataSets.add(barSet2)
			}
			2 -> {
				val barSet3 = BarDataSet(yValsList[i], "未复检")
				barSet3.color = getCompatColor(ColorsUtils.getColor(i))
				dataSets.add(barSet3)
			}
			3 -> {
				val barSet4 = BarDataSet(yValsList[i], "修理")
				barSet4.color = getCompatColor(ColorsUtils.getColor(i))
				dataSets.add(barSet4)
			}
			4 -> {
				val barSet5 = BarDataSet(yValsList[i], "其他")
				barSet5.color = getCompatColor(ColorsUtils.getColor(i))
				dataSets.add(barSet5)
			}
		}
	}

	// These widths make each group total 1.0 for a particular number of series: with roleType "4",
	// 3 × (0.2 + 0.0) + 0.4 = 1.0; otherwise, 5 × (0.16 + 0.0) + 0.2 = 1.0.
	val groupSpace: Float
	val barSpace: Float
	val barWidth: Float
	if (MateApplication.roleType=="4" ){
		groupSpace = 0.4f
		barSpace = 0.0f
		barWidth = 0.2f
	}else{
		groupSpace = 0.2f
		barSpace = 0.0f
		barWidth = 0.16f
	}

	MPChartUtils.setBarChartData(
		chart, activity,
		dataSets, groupSpace, barSpace, barWidth, *labels
	)
	return chart
}
fun BaseFragment.basicConfigPieChart11(
	chart: PieChart,
	pieValues: List<PieEntryElement2>
) {
	val entries = ArrayList<PieEntry>()
	val colors: MutableList<Int> = ArrayList()
	// Asks for exactly one color per slice, so the color list matches the entry list one to one.
	val colorList = ColorsUtils.getColorList(pieValues.size)
	for (color in colorList) {
		colors.add(getCompatColor(color))
	}
	for (i in pieValues.indices) {
		// Cuts the float's decimal text to five characters, for example 33.333332 becomes "33.33"
		// and then 33.33f. Scientific forms such as "1.0E-4" are skipped because a cut would drop
		// the exponent. This changes the caller's elements in place.
		if (pieValues[i].pieValue.toString().length > 5 && !pieValues[i].pieValue.toString().contains('E')) {
			pieValues[i].pieValue=pieValues[i].pieValue.toString().substring(0, 5).toFloat()
		}
		entries.add(PieEntry(pieValues[i].pieValue,
			pieValues[i].label,pieValues[i].pieValueData))//运力值拼接%
	}
	chart.legend.isEnabled =false
	MPChartUtils.showRingPieChart(chart, entries, colors, floatArrayOf(0.4f, 0.3f))
	// chart.data is only read after showRingPieChart, so that call must already have set data on
	// the chart. Each slice label is the entry label, the value with "%", a line break, then the
	// entry's data with the "辆" suffix.
	chart.data.setValueFormatter(object : IndexAxisValueFormatter() {
		override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
			return formatValue(pieEntry.label,pieEntry.data.toString(), value)
		}

		fun formatValue(label:String,pieValueData:String, value: Float): String {
			return label + NumUtils.getLongString(value) + "%" + "\n" + pieValueData+"辆"
		}
	})
	// Runs after the formatter swap so the chart rebuilds its labels from the current data.
	chart.notifyDataSetChanged()
}
/**
 * Returns four fixed sample slices, each with a color resource id; nothing is read from input.
 */
fun BaseFragment.basicConfigPieChartData(): List<PieEntryElement> {
	val pieEntryElements: MutableList<PieEntryElement> = ArrayList()
	pieEntryElements.add(PieEntryElement("车检", 5.5f,R.color.c8f9dfd))
	pieEntryElements.add(PieEntryElement("未车检", 2.5f,R.color.cff646f))
	pieEntryElements.add(PieEntryElement("扣车", 2.5f,R.color.c92cfea))
	pieEntryElements.add(PieEntryElement("修理", 1.5f,R.color.cffa200))
	return pieEntryElements
}
//初始化图标 line bar 图
fun BaseFragment.initLineChartBar(chartIncome: CombinedChart){

	val xValues: MutableList<String> = java.util.ArrayList()
	val values1: MutableList<Entry> = java.util.ArrayList()
	// Builds twelve points at x = 0 to 11 with labels "A10" to "A21". Math.random() is in [0,1),
	// so values1 falls in [50, 75) and values2 in [30, about 46.7), both within the 0 to 100
	// bounds passed below.
	var j = 0
	while (j < 12) {
		xValues.add("A" + (j + 10))
		val `val` = (Math.random() * (50.0 / 2.0f)).toFloat() + 50
		values1.add(Entry((j).toFloat(), `val`))
		j += 1
	}
	val values2: MutableList<Entry> = java.util.ArrayList()
	for (i in 0..11) {
		val `val` = (Math.random() * (50.0 / 3.0f)).toFloat() + 30
		values2.add(Entry(i.toFloat(), `val`))
	}
	val set1 = MPChartUtils.getLineData(values1, "业务收入", Color.BLUE, Color.BLUE, false)
	val set2 = MPChartUtils.getLineData(values2, "业务次数", getCompatColor(R.color.darkgrey), getCompatColor(R.color.darkgrey), false)
	MPChartUtils.configMultLineChart(chartIncome,0f,12f,0f,100f,true)
	chartIncome.setBackgroundColor(getCompatColor(R.color.ffdba2))
	chartIncome.getDescription().setEnabled(true)
	chartIncome.getDescription().setText("收入走势分析")
	chartIncome.getDescription().setTextSize(45f)
	chartIncome.getDescription().setTextColor(getCompatColor(R.color.black))
	// The position is set inside post so the view's width and height are read after layout instead
	// of as 0. For example, a 1080×700 chart puts the description at (270, 100).
	chartIncome.post(Runnable {
		val width = chartIncome.getWidth()
		val height = chartIncome.getHeight()
		chartIncome.getDescription().setPosition(
			(width / 4).toFloat(),
			(height.toFloat() / 7)
		)
	})
	val lineDatas = LineData(set2, set1)
	MPChartUtils.setMultLineChartData(chartIncome,xValues,lineDatas)

}

fun BaseFragment.basicConfigSingleBarChart(
	chart: BarChart,
	yValsValues: List<BarEntry>,
	xLabels: Array<out String?>
): BarChart {
	MPChartUtils.configSingleBarChat(activity,chart)
	val colors1 = getCompatColor(ColorsUtils.getColor(0))
	val colors2 = getCompatColor(ColorsUtils.getColor(1))
	val colors3 = getCompatColor(ColorsUtils.getColor(2))
	val colors4 = getCompatColor(ColorsUtils.getColor(3))
	val colors5 = getCompatColor(ColorsUtils.getColor(4))
	// Each GradientColor has the same start and end color, so every bar is a solid color. Five
	// colors are supplied whatever the number of entries is.
	val gradientColors: MutableList<GradientColor> = ArrayList()
	gradientColors.add(GradientColor(colors1, colors1))
	gradientColors.add(GradientColor(colors2, colors2))
	gradientColors.add(GradientColor(colors3, colors3))
	gradientColors.add(GradientColor(colors4, colors4))
	gradientColors.add(GradientColor(colors5, colors5))
	chart.legend.form = Legend.LegendForm.LINE
	chart.legend.formSize = 14f
	chart.legend.formLineWidth = 9f
	MPChartUtils.setSingleBarChartData(activity,chart, yValsValues, gradientColors, *xLabels)
	(chart.data as BarData).setValueFormatter(object : ValueFormatter() {
		override fun getFormattedValue(value: Float):String {
			return Utils.floatToInt(value).toString()
		}
	})
	(chart.data as BarData).barWidth = 0.5f
	return chart
}


fun BaseFragment.basicConfigSingleBarChartSalary(
	chart: BarChart,
	yValsValues: List<BarEntry>,
	xLabels: Array<String>
): BarChart {
	MPChartUtils.configSingleBarChat(activity,chart)

	// Shows the raw axis value through Float.toString, for example 2f becomes "2.0".
	chart.getXAxis().setValueFormatter(object : ValueFormatter() {
		override fun getFormattedValue(value: Float):String {
			return value.toString()
		}
	})

	val colors1 = getCompatColor(ColorsUtils.getColor(0))
	val gradientColors: MutableList<GradientColor> = ArrayList()
	// Adds one solid gradient per x label, all in the first palette color, so the list length
	// follows xLabels rather than yValsValues.
	for (i in xLabels) {
		gradientColors.add(GradientColor(colors1, colors1))
	}
	chart.legend.form = Legend.LegendForm.LINE
	chart.legend.formSize = 14f
	chart.legend.formLineWidth = 9f
	MPChartUtils.setSingleBarChartData(activity,chart, yValsValues, gradientColors, *xLabels)


	(chart.data as BarData).setValueFormatter(object : ValueFormatter() {
		override fun getFormattedValue(value: Float):String {
			return Utils.floatToInt(value).toString()
		}
	})
	(chart.data as BarData).barWidth = 0.5f
	return chart
}
