package com.norverex.assistant.mp.ui.workbench.insura

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record41
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.InsureDelayDialog

import org.jetbrains.anko.startActivity

class InsureListActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * List adapter for Record41 rows. When isDelay is true, each row shows a checkbox that records
     * the user's choice in the item's selected flag.
     */
    class MyAdapter1(isDelay: Boolean): BaseQuickAdapter<Record41, BaseViewHolder>(R.layout.item_insura_delay){
        var isDelay: Boolean = false
        init {
            // This loop only clears items already held when the adapter is built.
            for (item in data) {
                item.selected = false
            }
            this.isDelay = isDelay
        }
        override fun convert(helper: BaseViewHolder?, item: Record41?) {
            if (helper == null || item == null) return
            // setGone shows the checkbox only while isDelay is true. A days value equal to the
            // normal label gets blue text and a blue outline, and any other value gets red.
            helper.setText(R.id.tv_pl, item.vehicleNo + " " + item.vehicleNum)
                .setText(R.id.tv_money, "保险费总额：" + item.insureTotal)
                .setText(R.id.tv_time, item.time)
                .setText(R.id.tv_type, item.days)
                .setText(R.id.tv_od, item.comanyName)
                .setText(R.id.tv_phone, item.phone)
                .setGone(R.id.iv_delay, isDelay)
                .setTextColor(R.id.tv_type, if (item.days == "正常") ContextCompat.getColor(mContext, R.color.textColorBlue) else ContextCompat.getColor(mContext, R.color.red))
                .setBackgroundRes(R.id.tv_type, if (item.days == "正常") R.drawable.shape_circle_5_bg_blue_line else R.drawable.shape_circle_5_bg_red_line)

            // The old listener must be removed before isChecked is set. Otherwise, setting the
            // state on a recycled view would fire the previous row's listener and overwrite that
            // item's selected flag.
            helper.getView<CheckBox>(R.id.iv_delay).setOnCheckedChangeListener(null)
            helper.getView<CheckBox>(R.id.iv_delay).isChecked = item.selected
            helper.getView<CheckBox>(R.id.iv_delay).setOnCheckedChangeListener { buttonView, isChecked ->
                item.selected = isChecked
            }
        }

    }
    /**
     * This is the list handed to the adapter on page 1. Later pages are appended to the same list,
     * so notifyDataSetChanged is enough to show them.
     */
    var mToDoRecord: MutableList<Record41> = mutableListOf()
    /**
     * Page number sent with each list request. It starts at 1.
     */
    var tododPage = 1
    var mAdapter2 = MyAdapter1(false)




    override fun startObserve() {
        mViewModel.mInsuraListData.observe(this) {
            dismissProgressDialog()
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            // Page 1 means a fresh load from refresh, search or resume, so the list is replaced
            // instead of extended.
            if (tododPage == 1) {
                mToDoRecord = it.records as MutableList<Record41>
                mAdapter2.setNewData(mToDoRecord)
            } else {
                mToDoRecord.addAll(it.records)
                mAdapter2.notifyDataSetChanged()
            }
            // A short page means the server has run out of records. For example, 20 records leave
            // load-more enabled, while 7 end it.
            if (it.records.size < 20)
                mAdapter2.loadMoreEnd()
            else mAdapter2.loadMoreComplete()
        }
        mViewModel.mBadgeBean.observe(this) {
            // An empty result clears the badge. Otherwise the badge shows the count of the first
            // entry.
            if (!Utils.isNull(it)) {
                setBadge(it[0].count.toString())
            } else {
                setBadge("")
            }
        }

        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            // The badge request shares errMsg, so only a page load still running is rolled back.
            if (mAdapter2.isLoading) {
                tododPage--
                mAdapter2.loadMoreFail()
            }
        }
    }

    // A dropped connection arrives here instead of errMsg, and rolls the page back the same way.
    override fun onError(e: Throwable): String {
        if (mAdapter2.isLoading) {
            tododPage--
            mAdapter2.loadMoreFail()
        }
        return super.onError(e)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insura_list)
        initView()
    }

    /**
     * Every return to the screen clears the search box and reloads from page 1, which discards
     * pages loaded earlier.
     */
    override fun onResume() {
        super.onResume()
        findViewById<EditText>(R.id.et_search).setText("")
        tododPage = 1
        initData()
    }

    private fun initView() {
        setTitle("保险管理")
        findViewById<ActionBar>(R.id.lay_title).getActionItem().text = "消息"
        // The action item's text doubles as the mode flag. When it reads the message label, a tap
        // opens the message list. Any other text exits delay mode: the checkboxes are hidden, the
        // normal button bar returns, the badge is refreshed and the label is restored.
        findViewById<ActionBar>(R.id.lay_title).getActionItem().setOnClickListener {
            if (findViewById<ActionBar>(R.id.lay_title).getActionItem().getText() == "消息") {
                startActivity<BusinessMsgActivityNew>("category" to "flow_19", "title" to "保险")
            } else {
                mAdapter2.isDelay = false
                mAdapter2.notifyDataSetChanged()
                findViewById<LinearLayout>(R.id.ll_insure_delay_submit).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_insure_btn).visibility = View.VISIBLE
                mViewModel.checkProcessBadge("flow_19")
                findViewById<ActionBar>(R.id.lay_title).getActionItem().text = "消息"
            }
        }


        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_breaks_list).layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                this,
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                false
            )
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter2
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_breaks_list).isNestedScrollingEnabled = false
        // The page is raised before the request. If the request fails, errMsg or onError lowers it
        // again, so the next attempt asks for the same page.
        mAdapter2.setOnLoadMoreListener({
            tododPage++
            initData()
        }, findViewById(R.id.rl_breaks_list))
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            val record = mAdapter2.getItem(position) ?: return@setOnItemClickListener
            startActivity<InsureDetailActivity>("vehicleId" to record.vehicleId)
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        // Resetting to page 1 makes the observer replace the list rather than append to it.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            tododPage = 1
            initData()
        }
        // The search uses the current text of et_search, starting again from the first page.
        findViewById<Button>(R.id.tv_search).setOnClickListener {
            tododPage = 1
            initData()
        }
        findViewById<TextView>(R.id.tv_yanqi).setOnClickListener {
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            startActivity<BusinessProcessInitActivity_New>("title" to "保险费用录入","category" to "19")
        }
        findViewById<TextView>(R.id.tv_shenqin).setOnClickListener {
            startActivity<BusinessProcessInitActivity>("title" to "保险费用申请","category" to "19")
        }
        findViewById<TextView>(R.id.tv_yanqi_submit).setOnClickListener {
            // Collect the vehicle ids of the selected items
            var ids = ""
            // Joins the vehicleId of each selected item with commas. For example, selecting items
            // 0 and 2 of three gives "id0,id2".
            for (index in 0 until mAdapter2.data.size) {
                if (mAdapter2.data[index].selected) {
                    ids += mAdapter2.data[index].vehicleId
                    if (index != mAdapter2.data.size - 1) {
                        ids += ","

                    }
                }
            }
            // An empty string means nothing was selected, so the user is prompted instead of shown
            // the dialog.
            if (ids == "") {
                showToastMessage("请选择")
            } else {
                val fm = supportFragmentManager
                if (fm != null) {
                    InsureDelayDialog(this) { date, relName, phone ->
                    }.show(fm, "123")
                }
            }
        }
    }

    /**
     * Sends two requests, the badge and the current page, which both report failures through the
     * same errMsg. That is why the errMsg observer checks isLoading before rolling the page back.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessBadge("flow_19")
        mViewModel.checkProcessInsuraList(
            findViewById<EditText>(
                R.id.et_search
            ).text.toString(), tododPage
        )
    }

    /**
     * Names the ViewModel class that matches the type parameter given to XBaseActivity.
     */
    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java

}
