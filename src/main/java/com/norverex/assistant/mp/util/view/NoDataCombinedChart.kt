/*
 * A CombinedChart that passes itself and a combined-chart no-data layout to ReplaceViewHelper when
 * it has no data. It asks the helper to remove that layout once setData receives data sets. Each
 * constructor runs init, so the chart starts in the no-data state.
 */
package com.norverex.assistant.mp.util.view

import android.content.Context
import android.util.AttributeSet

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData
import com.norverex.assistant.mp.R

/**
 * @description 自定义组合图
 */
class NoDataCombinedChart : CombinedChart {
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
     * Created lazily by toReplaceNoDataView and reused afterwards. It is never cleared back to
     * null.
     */
    private var mReplaceViewHelper: ReplaceViewHelper? = null

    private fun init(context: Context, attrs: AttributeSet?) {
        toReplaceNoDataView()
    }

    fun toReplaceNoDataView() {
        if (mReplaceViewHelper == null) {
            mReplaceViewHelper = ReplaceViewHelper(getContext())
        }
        mReplaceViewHelper?.toReplaceView(this@NoDataCombinedChart, R.layout.layout_combined_chart_no_data)
    }

    fun toRemoveNoDataView() {
        mReplaceViewHelper?.removeView()
    }

    /**
     * noDataText is discarded; calling this only reapplies the placeholder layout.
     */
    override fun setNoDataText(noDataText: String?) {
        toReplaceNoDataView()
    }

    /**
     * The data is stored through super.setData before the check. For example, a CombinedData with
     * zero data sets keeps the placeholder, while one set triggers removal.
     */
    override fun setData(data: CombinedData?) {
        super.setData(data)
        if (data == null || data.dataSets.isEmpty()) {
            mReplaceViewHelper?.toReplaceView(this@NoDataCombinedChart, R.layout.layout_combined_chart_no_data)
        } else {
            toRemoveNoDataView()
        }
    }
}
