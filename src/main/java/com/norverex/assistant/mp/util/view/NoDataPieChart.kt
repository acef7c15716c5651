/*
 * A PieChart that passes itself and a pie-chart no-data layout to ReplaceViewHelper when empty. It
 * asks the helper to remove that layout after setData receives data. Each time the placeholder is
 * applied through toReplaceNoDataView, the chart's renderer is also replaced by a new
 * MyPieChartRenderer. Constructors run init, so both happen at creation.
 */
package com.norverex.assistant.mp.util.view

import android.content.Context
import android.util.AttributeSet

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.renderer.DataRenderer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.view.chart.MyPieChartRenderer

/**
 * @description 自定义饼状图
 */
class NoDataPieChart : PieChart {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * Lazily created and reused, like the other no-data charts.
     */
    private var mReplaceViewHelper: ReplaceViewHelper? = null

    /**
     * 设置饼状图渲染器
     */
    fun setDataRenderer(mDataRenderer: DataRenderer){
        // mRenderer is the chart's protected data renderer, so this changes how the slices are
        // drawn.
        this@NoDataPieChart.mRenderer = mDataRenderer
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        toReplaceNoDataView()
    }

    fun toReplaceNoDataView() {
        if (mReplaceViewHelper == null) {
            mReplaceViewHelper = ReplaceViewHelper(getContext())
        }
        mReplaceViewHelper?.toReplaceView(this@NoDataPieChart, R.layout.layout_pie_chart_no_data)

        // A new renderer is built from this chart's current animator and viewPortHandler on every
        // call. This includes calls from setNoDataText, but not the no-data branch of setData.
        setDataRenderer(MyPieChartRenderer(this@NoDataPieChart, animator, viewPortHandler))
    }

    fun toRemoveNoDataView() {
        mReplaceViewHelper?.removeView()
    }

    /**
     * The passed text is unused.
     */
    override fun setNoDataText(noDataText: String?) {
        toReplaceNoDataView()
    }

    override fun setData(data: PieData?) {
        super.setData(data)
        // All three conditions lead to the placeholder: null data, no data sets, or no single pie
        // data set. Otherwise the placeholder is removed.
        if (data == null || data.dataSets.isEmpty() || data.dataSet == null) {
            mReplaceViewHelper?.toReplaceView(this@NoDataPieChart, R.layout.layout_pie_chart_no_data)
        } else {
            toRemoveNoDataView()
        }
    }
}
