/*
 * Extension functions on BaseFragment that fill MPAndroidChart bar charts and ring pie charts for
 * the fuel screens. Each bar function first runs MPChartUtils.initBarChart and configBarChart. It
 * then turns each entry list in yValsList into a BarDataSet whose label and colour depend on the
 * list's index, and passes the sets, bar width and group spacing to MPChartUtils.setBarChartData.
 * The pie functions build PieEntry objects from PieEntryElement values and pass them with a colour
 * list to MPChartUtils.showRingPieChart. They then replace the value formatter on chart.data, so
 * they rely on that call having set the chart's data.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.util.BarChartValueFormatter
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.MPChartUtils

/**
 * 图表基础配置
 */
fun BaseFragment.basicConfigBarChart(chart: BarChart, yValsList: List<ArrayList<BarEntry>>, labels: Array<String>) {
  MPChartUtils.initBarChart(chart, activity)
  MPChartUtils.configBarChart(chart)
  val dataSets = mutableListOf<IBarDataSet>()
  var set : BarDataSet? = null
  // Only indices 0 and 1 create a set; for any later list set becomes null, so it is skipped and
  // never added.
  yValsList.forEachIndexed {
    index, arrayList ->
    when(index) {
      0 -> { set = BarDataSet(arrayList, "修理费") }
      1 -> { set = BarDataSet(arrayList, "新胎费") }
      else -> { set = null }
    }
    // The colour is taken from ColorsUtils by index, so the series always keep the same colour
    // order.
    set?.color = getCompatColor(ColorsUtils.getColor(index))
    set?.let {
      dataSets.add(it)
    }
  }
  val width : Float
  val groupSpace : Float
  // A single label gets wider bars, width 0.6 and groupSpace 0.2; two or more labels use width 0.2
  // and groupSpace 0.4.
  if (labels.count() == 1) {
    width = 0.6f
    groupSpace = 0.2f

  } else {
    width = 0.2f
    groupSpace = 0.4f
  }

  MPChartUtils.setBarChartData(chart, activity, dataSets, width,  0f, groupSpace, *labels)
}

/**
 * 配置燃料添加量与消耗量图表
 */
fun BaseFragment.basicConfigBarChartFul(chart: BarChart, yValsList: List<ArrayList<BarEntry>>, labels: Array<out String?>) {
  MPChartUtils.initBarChart(chart, activity)
  MPChartUtils.configBarChart(chart)
  val dataSets = mutableListOf<IBarDataSet>()
  // Lists after index 1 match no branch of the when and are dropped.
  yValsList.forEachIndexed {
    index, arrayList ->
    when(index) {
      0 -> {
        val barDataSet = BarDataSet(arrayList, "添加量")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
      1->{
        val barDataSet = BarDataSet(arrayList, "消耗量")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
    }

  }
  val width : Float
  val groupSpace : Float
  if (labels.count() == 1) {
    width = 0.6f
    groupSpace = 0.2f

  } else {
    width = 0.2f
    groupSpace = 0.4f
  }

  // The cast below assumes setBarChartData has put a BarData on the chart, and the formatter is
  // applied after that.
  MPChartUtils.setBarChartData(chart, activity, dataSets, width,  0f, groupSpace, *labels)
  (chart.data as BarData).setValueFormatter(BarChartValueFormatter(true))

}

/**
 * 配置所有配件费图表
 */
fun BaseFragment.basicConfigBarChartParts(chart: BarChart, yValsList: List<ArrayList<BarEntry>>, labels: Array<String>) {
  MPChartUtils.initBarChart(chart, activity)
  MPChartUtils.configBarChart(chart)
  val dataSets = mutableListOf<IBarDataSet>()
  // Up to five series are built by index, and a sixth or later list is ignored.
  yValsList.forEachIndexed {
    index, arrayList ->
    when(index) {
      0 -> {
        val barDataSet = BarDataSet(arrayList, "发动机")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
      1->{
        val barDataSet = BarDataSet(arrayList, "底盘")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
      2 -> {
        val barDataSet = BarDataSet(arrayList, "电器")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
      3 -> {
        val barDataSet = BarDataSet(arrayList, "车身")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
      4 -> {
        val barDataSet = BarDataSet(arrayList, "保养品")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
    }

  }

  // Width 0.2 and groupSpace 0.16 are fixed whatever the number of labels, unlike the two-series
  // charts.
  MPChartUtils.setBarChartData(chart, activity, dataSets, 0.2f,  0f, 0.16f, *labels)

}

/**
 * 配置维修费图表
 */
fun BaseFragment.basicConfigBarChartRepair(chart: BarChart, yValsList: List<ArrayList<BarEntry>>, labels: Array<String>) {
  MPChartUtils.initBarChart(chart, activity)
  MPChartUtils.configBarChart(chart)
  val dataSets = mutableListOf<IBarDataSet>()
  // These are the same five categories as the parts chart, except that index 4 is labelled 保养
  // instead of 保养品.
  yValsList.forEachIndexed {
    index, arrayList ->
    when(index) {
      0 -> {
        val barDataSet = BarDataSet(arrayList, "发动机")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
      1->{
        val barDataSet = BarDataSet(arrayList, "底盘")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
      2 -> {
        val barDataSet = BarDataSet(arrayList, "电器")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
      3 -> {
        val barDataSet = BarDataSet(arrayList, "车身")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
      4 -> {
        val barDataSet = BarDataSet(arrayList, "保养")
        barDataSet.color = getCompatColor(ColorsUtils.getColor(index))
        dataSets.add(barDataSet)
      }
    }

  }

  MPChartUtils.setBarChartData(chart, activity, dataSets, 0.2f,  0f, 0.16f, *labels)

}

/**
 * 基础配置饼形统计图
 */
fun BaseFragment.basicConfigPieChart2(chart: PieChart, pieValues: List<PieEntryElement>) : PieChart {
  // Entries keep the order of pieValues, and each takes that element's value and label.
  val pieEntries = mutableListOf<PieEntry>()
  (0 until pieValues.count()).forEach {
    pieEntries.add(PieEntry(pieValues[it].pieValue, pieValues[it].label))
  }

  // Three fixed colours are used here, and PieEntryElement.colorInt is ignored, unlike in
  // basicConfigPieChart.
  val colors = mutableListOf<Int>()
  colors.add(getCompatColor(R.color.c8f9dfd))
  colors.add(getCompatColor(R.color.cffa200))
  colors.add(getCompatColor(R.color.c87c549))
  MPChartUtils.showRingPieChart(chart, pieEntries, colors, floatArrayOf(0.4f, 0.3f))

  chart.data.setValueFormatter(object : ValueFormatter() {
    override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
      val label = pieEntry.label
      return formatValue(label, value)
    }
    // The text is the label, the value with 次 and the same integer with %. For example, label A
    // with value 12.7 gives A, 12次 and 12%, because toInt drops the fraction rather than rounding.
    fun formatValue(label: String, pieValue: Float) : String {
      val pieValueInt = pieValue.toInt()
      return label + "\t " + pieValueInt + "次" + "\t" + pieValueInt + "%"
    }
  })
  // The configured chart is returned so the caller can keep working with it.
  return chart
}

/**
 * 基础配置饼形统计图
 */
fun BaseFragment.basicConfigPieChart(chart: PieChart, pieValues: List<PieEntryElement>) : PieChart {
  val pieEntries = mutableListOf<PieEntry>()
  val colors = mutableListOf<Int>()
    (0 until pieValues.count()).forEach {
      pieEntries.add(PieEntry(pieValues[it].pieValue, pieValues[it].label))
      // Colours are added in the same loop as the entries, so the colour list stays aligned with
      // the slices by index.
      colors.add(getCompatColor(pieValues[it].colorInt))
    }
  // The legend is turned off before drawing, since each slice's formatted text already holds its
  // label.
  chart.legend.isEnabled = false

  MPChartUtils.showRingPieChart(chart, pieEntries, colors, floatArrayOf(0.4f, 0.3f))

  chart.data.setValueFormatter(object : ValueFormatter() {
    override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
      val label = pieEntry.label
      return formatValue(label, value)
    }
    // This follows the same pattern as basicConfigPieChart2 but uses the unit 辆. For example, a
    // value of 3.9 shows as 3辆 and 3%.
    fun formatValue(label: String, pieValue: Float) : String {
      val pieValueInt = pieValue.toInt()
      return label + "\t " + pieValueInt + "辆" + "\t" + pieValueInt + "%"
    }
  })
  return chart
}
