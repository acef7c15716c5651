/*
 * Shows a paged list of stock count records, fetched through TyreViewModel.checkKcpdHistoryList
 * and delivered back via the mKcpdHistoryBean LiveData. Paging state lives in current and size:
 * pull-to-refresh resets current to 1, load-more raises it, and an error rolls it back.
 * startObserve decides from current whether a result replaces or extends the adapter's data.
 * Tapping a row opens StockKcpdDetailsActivity with that record's processInstanceId, and
 * MyAdapter1 binds each Record34, tinting three numeric fields by sign.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.KcpdHistoryBean
import com.norverex.assistant.mp.data.datas.Record34
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils

import org.jetbrains.anko.startActivity

/**
 * 盘点记录列表
 */
class StockKcpdHistoryListActivity: XBaseActivity<TyreViewModel>() {
    /**
     * Page size sent with every request.
     */
    var size = 10
    /**
     * 1-based page number: 1 means the result replaces the list, higher pages append to it.
     */
    var current = 1
    var mAdapter1: MyAdapter1 = MyAdapter1()

    override fun startObserve() {
        with(mViewModel){
            mKcpdHistoryBean.observe(this@StockKcpdHistoryListActivity, Observer<KcpdHistoryBean> {
                // The same LiveData carries both refreshes and later pages, so current decides
                // between replace and append.
                if(current == 1){
                    mAdapter1.setNewData(it.records)
                    mAdapter1.notifyDataSetChanged()
                }else{
                    mAdapter1.addData(it.records)
                }
                // A page with fewer than 10 records, e.g. 7, is taken as the last one and
                // loadMoreEnd stops further load-more callbacks; a full page of 10 re-arms
                // loading.
                if (it.records.size < 10) {
                    mAdapter1.loadMoreEnd(false)
                } else {
                    mAdapter1.loadMoreComplete()
                }
                mAdapter1.notifyDataSetChanged()
                // Clears the pull-to-refresh spinner on every successful delivery.
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            })
            errMsg.observe(this@StockKcpdHistoryListActivity, Observer {
                dismissProgressDialog()
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                // Undoes the increment made by the load-more listener so the next attempt asks for
                // the same page again; a failure on page 1 leaves current at 1.
                if (current > 1) {
                    current -= 1
                    mAdapter1.loadMoreFail()
                }
                if (it != null) {
                    showToastMessage(it)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kcpd_history_list)
        setTitle("库存盘点记录")
        initView()
        initData()
    }

    fun initView() {
        with(findViewById<RecyclerView>(R.id.rv_data)) {
            layoutManager = LinearLayoutManager(this@StockKcpdHistoryListActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter1
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        // The page number is raised before fetching, so initData requests the next page.
        mAdapter1.setOnLoadMoreListener({
            current += 1
            initData()
        }, findViewById<RecyclerView>(R.id.rv_data))
        mAdapter1.setOnItemClickListener { adapter1, view, position ->
            val item = mAdapter1.getItem(position)
            // Skips the click when getItem returns null for the position.
            if (item == null) return@setOnItemClickListener
            // The record's processInstanceId goes to the details screen under the key "id".
            startActivity<StockKcpdDetailsActivity>("id" to item.processInstanceId)
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            // Going back to page 1 makes the observer replace the list instead of appending.
            current = 1
            initData()
        }
    }

    fun initData() {
        mViewModel.checkKcpdHistoryList(size, current)
    }

    inner class MyAdapter1 : BaseQuickAdapter<Record34, BaseViewHolder>(R.layout.item_kcpd_history_list) {
        override fun convert(helper: BaseViewHolder?, item: Record34?) {
            if(helper == null || item == null) return
            val tl_1 = helper.getView<TextView>(R.id.tv_3)
            val tl_2 = helper.getView<TextView>(R.id.tv_8)
            val tl_3 = helper.getView<TextView>(R.id.tv_10)
            helper.setText(R.id.tv_poc, "盘点单号：${item.takingNo}")
                .setText(R.id.tv_type, "(${item.statusStr})")
                .setText(R.id.tv_1, item.createTime)
                .setText(R.id.tv_2, item.processEndTime)
                .setText(R.id.tv_4, "${item.resultNum}")
                .setText(R.id.tv_5, "${item.realNum}")
                .setText(R.id.tv_6, item.createUserName)
                .setText(R.id.tv_7, item.processUserName)
                .setText(R.id.tv_9, "${item.stockNum}")
            // These texts must be set before changeColor, which reads them back.
            tl_1.text = NumUtils.getLongString(item.stockPrice)
            tl_2.text = NumUtils.getLongString(item.realPrice)
            tl_3.text = "${item.resultNum}"
            changeColor(tl_1)
            changeColor(tl_2)
            changeColor(tl_3)
        }
    }
    private fun changeColor(view: TextView){
        if(view.text.toString().toDouble()>0){
            view.setTextColor(ContextCompat.getColor(this,R.color.util_red))
        }else if(view.text.toString().toDouble() == 0.0){
            view.setTextColor(ContextCompat.getColor(this,R.color.black))
        }else{
            view.setTextColor(ContextCompat.getColor(this,R.color.util_green))
        }
    }

    override fun providerVMClass(): Class<TyreViewModel>  =TyreViewModel::class.java
}
