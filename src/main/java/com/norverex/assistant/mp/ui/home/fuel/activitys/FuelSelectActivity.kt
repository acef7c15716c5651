/*
 * Shows a pull-to-refresh list of fuel stock records and returns the tapped record to the caller
 * as an activity result. initData shows a progress dialog and asks FuelViewModel for stock.
 * startObserve handles the two possible replies. Stock data is kept in mBean and fed to MyAdapter,
 * while an error message is toasted, and both paths close the dialog and stop the refresh spinner.
 * A tap serialises the record at that position to JSON under STRING_DATA, sets RESULT_OK and
 * finishes.
 */
package com.norverex.assistant.mp.ui.home.fuel.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.datas.Record18
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.fuel.FuelViewModel

class FuelSelectActivity : XBaseActivity<FuelViewModel>() {
    override fun startObserve() {
        // Rows reach the adapter only here, right after mBean is assigned, so any position that
        // can be clicked indexes mBean.records of the list currently shown.
        mViewModel.mFuelStockData.observe(this, Observer {
            dismissProgressDialog()
            mBean = it
            mAdapter.setNewData(it.records)
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
        // A null message still clears the dialog and the spinner, so a failed load does not leave
        // the screen stuck in a loading state.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (null != it) {
                showToastMessage(it)
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
    }

    lateinit var mBean: FuelStockData
    var mAdapter = MyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_select)
        setTitle("领用燃料")
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rl_breaks_list).layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list).setNestedScrollingEnabled(false)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            Intent().apply {
                putExtra(STRING_DATA, mBean.records[position].toJson())
                setResult(Activity.RESULT_OK, this)
                finish()
            }
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(
            resources.getColor(
                R.color.blue
            )
        )
        // Pulling down re-runs the same request as the first load, so the progress dialog is shown
        // again on each refresh.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            initData()
        }
    }

    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessStock("燃油")
    }

    override fun providerVMClass(): Class<FuelViewModel>? = FuelViewModel::class.java

    class MyAdapter : BaseQuickAdapter<Record18, BaseViewHolder>(R.layout.item_fuel_select) {
        /**
         * Rows are bound only when both the holder and the item are non-null; otherwise the view
         * keeps whatever text it already had.
         */
        override fun convert(helper: BaseViewHolder?, item: Record18?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_wupinmingcheng, item.partsName)
                    .setText(R.id.tv_xinghao, item.partsModel)
                    .setText(R.id.tv_shuliang, item.number)
                    .setText(R.id.tv_danjia, item.retailPrice)
            }
        }
    }

    companion object {
        val SELECT_FUEL_REQUESTCODE = 0x3B
        /**
         * Extra key under which the selected record's JSON is handed back in the result intent.
         */
        val STRING_DATA = "data"
        val STRING_ID = "String_id"
        val STRING_DANJIA = "String_danjia"
    }
}
