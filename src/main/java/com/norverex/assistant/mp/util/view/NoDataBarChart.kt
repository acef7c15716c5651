/*
 * A BarChart that hands itself and a bar-chart no-data layout to ReplaceViewHelper whenever it has
 * nothing to show. It calls the helper's removeView once setData receives at least one data set.
 * Every constructor runs init, so the chart starts in the no-data state until data arrives.
 */
package com.norverex.assistant.mp.util.view

import android.content.Context
import android.util.AttributeSet

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.norverex.assistant.mp.R

/**
 * @description 自定义柱状图
 */
class NoDataBarChart : BarChart {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle,
    ) {
        init(context, attrs)
    }

    /**
     * The null initializer runs before the constructor bodies, so the helper created by init is
     * kept. One instance is then reused for every replace and remove.
     */
    private var mReplaceViewHelper: ReplaceViewHelper? = null

    private fun init(context: Context, attrs: AttributeSet?) {
        toReplaceNoDataView()
    }

    /**
     * The helper is created lazily on first use.
     */
    fun toReplaceNoDataView() {
        if (mReplaceViewHelper == null) {
            mReplaceViewHelper = ReplaceViewHelper(getContext())
        }
        mReplaceViewHelper?.toReplaceView(
            this@NoDataBarChart,
            R.layout.layout_bar_chart_no_data
        )
    }

    fun toRemoveNoDataView() {
        mReplaceViewHelper?.removeView()
    }

    /**
     * The text argument is ignored; the placeholder layout replaces the library's no-data message.
     */
    override fun setNoDataText(text: String?) {
        toReplaceNoDataView()
    }

    /**
     * super.setData runs first so the chart keeps the data either way. Null data, a null list or
     * an empty list all show the placeholder.
     */
    override fun setData(data: BarData?) {
        super.setData(data)
        if (data == null || data.dataSets == null || data.dataSets.isEmpty()) {
            mReplaceViewHelper?.toReplaceView(
                this@NoDataBarChart,
                R.layout.layout_bar_chart_no_data
            )
        } else {
            toRemoveNoDataView()
        }
    }
}
