/*
 * Lets the user pick a tyre from stock and returns the choice to the screen that started it. On
 * create and on each swipe-to-refresh, a progress dialog appears and the view model is asked for
 * stock by category. The observed answer is kept in mBean, and its records fill the list. Tapping
 * a row returns that record as JSON under the "data" key with RESULT_OK and closes the screen.
 * Errors close the dialog, show a toast and stop the refresh spinner.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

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
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel

class TyreSelectActivity : XBaseActivity<TyreViewModel>() {
    /**
     * This is set only when stock data arrives, and the item click reads it, which is safe because
     * rows exist only after that.
     */
    lateinit var  mBean: FuelStockData

    /**
     * obs
     * */
    override fun startObserve() {
        with(mViewModel) {
            mFuelStockData
                .observe(
                    this@TyreSelectActivity,
                    { it ->
                        dismissProgressDialog()
                        // mBean and the adapter share the same records, so a clicked position
                        // indexes both the same way.
                        mBean = it
                        mAdapter.setNewData(it.records as MutableList<Record18>?)
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setRefreshing(false)
                    }
                )

            errMsg.observe(this@TyreSelectActivity, Observer {
                dismissProgressDialog()
                when (it) {
                    null -> {
                    }
                    else -> {
                        showToastMessage(text = it)
                    }

                }
                // Stopping the spinner here as well as on success ends a pull-to-refresh whichever
                // way the request finishes.
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setRefreshing(false)
            })
        }

    }

    override fun providerVMClass(): Class<TyreViewModel>? = TyreViewModel::class.java


    /**
     * adapter
     * */
    var mAdapter: MyAdapter = MyAdapter()

    companion object{
        // Callers start this screen with this request code (0x31, decimal 49) and read the chosen
        // record from the result under STRING_DATA.
        val SELECT_TYRE_REQUESTCODE = 0x31
        val STRING_DATA = "data"
        val STRING_ID = "String_id"
        val STRING_DANJIA = "String_danjia"
    }

    class MyAdapter() :
        BaseQuickAdapter<Record18, BaseViewHolder>(R.layout.item_fuel_select) {

        /**
         * Fills the type, model, quantity and retail price fields of a row; a null holder or item
         * leaves the row untouched.
         */
        override fun convert(helper: BaseViewHolder?, item: Record18?) {
            helper?.let { viewHolder ->
                item?.let {
                    viewHolder
                        .setText(R.id.tv_leixing_value, item.partsName)
                        .setText(R.id.tv_xinghao, item.partsModel)
                        .setText(R.id.tv_shuliang, item.number)
                        .setText(R.id.tv_danjia, item.retailPrice)

                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_select)
        title = "领用轮胎"
        initView()
        initData()
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        findViewById<RecyclerView>(R.id.rl_breaks_list).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list).isNestedScrollingEnabled = false
        // The clicked position p selects the record from mBean, which is serialized with toJson
        // and returned as the OK result.
        mAdapter.onItemClickListener = (BaseQuickAdapter.OnItemClickListener { _, _, p ->
            val intent= Intent()
            intent.putExtra(STRING_DATA,mBean.records[p].toJson())
            setResult(Activity.RESULT_OK,intent)
            finish()
        })
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        // A swipe simply repeats initData, which reloads the whole list.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener{initData()}
    }

    /**
     * 初始化数据
     */
    fun initData() {
        showProgressDialog()
        // The reply arrives through mFuelStockData or errMsg, which startObserve watches.
        mViewModel.checkProcessStock("轮胎")
    }



}
