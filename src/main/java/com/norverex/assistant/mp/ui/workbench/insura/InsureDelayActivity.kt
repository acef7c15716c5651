/*
 * Shows a searchable, paged list of insurance records with a checkbox on each row, and opens a
 * record's detail screen on tap. Resume, pull-to-refresh and the search button all reset the page
 * to 1 before calling initData, while load-more increments the page first. initData passes the
 * search text and page to the view model, and the mInsuraListData observer either replaces the
 * list (page 1) or appends to it. Checkbox state is stored on each Record41's selected flag, so it
 * is kept when rows are recycled.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import android.os.Bundle
import android.widget.CheckBox

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record41
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew

import kotlinx.android.synthetic.main.activity_insura_delay.*

import org.jetbrains.anko.startActivity

/**
 * 保险办理 延期
 */

class InsureDelayActivity : XBaseActivity<BusinessViewModel>() {
    /**
     * Rows currently shown; replaced on a page-1 result and appended to on later pages.
     */
    var mToDoRecord: MutableList<Record41> = arrayListOf()
    /**
     * One-based page index sent with every request; it must be set before initData is called.
     */
    var tododPage = 1
    var mAdapter2 = MyAdapter1()

    override fun startObserve() {
        mViewModel.mInsuraListData.observe(this) { data ->
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false
            if (tododPage == 1) {
                mToDoRecord = data.records as MutableList<Record41>
                mAdapter2.setNewData(mToDoRecord)
            } else {
                mToDoRecord.addAll(data.records)
                mAdapter2.notifyDataSetChanged()
            }
            // A page with fewer than 20 records is taken as the last one: 13 records ends
            // load-more, while exactly 20 leaves it active for another page.
            if (data.records.size < 20) {
                mAdapter2.loadMoreEnd()
            } else {
                mAdapter2.loadMoreComplete()
            }
        }

        // Clears the spinner and refresh indicator on failure too, so the screen does not stay
        // busy.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
            swipe_refresh_layout.isRefreshing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insura_delay)
        initView()

    }

    /**
     * Runs on first show and again after returning from another screen, so the search text is
     * cleared and the list is always reloaded from page 1.
     */
    override fun onResume() {
        super.onResume()
        et_search.setText("")
        tododPage = 1
        initData()
    }

    private fun initView() {
        setTitle("保险管理")
        lay_title.actionItem.text = "消息"
        lay_title.actionItem.setOnClickListener {
            startActivity<BusinessMsgActivityNew>(
                    "category" to "flow_19",
                    "title" to "保险"
            )
        }
        rl_breaks_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rl_breaks_list.adapter = mAdapter2
        rl_breaks_list.setHasFixedSize(true)
        rl_breaks_list.isNestedScrollingEnabled = false
        // The page is increased before the request, so page 2 is fetched after page 1 has loaded.
        mAdapter2.setOnLoadMoreListener({
            tododPage++
            initData()
        }, rl_breaks_list)
        mAdapter2.setOnItemClickListener { _, _, position ->
            val item = mAdapter2.getItem(position) ?: return@setOnItemClickListener
            startActivity<InsureDetailActivity>(
                "vehicleId" to item.vehicleId
            )
        }
        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            tododPage = 1
            initData()
        }
        tv_search.setOnClickListener {
            tododPage = 1
            initData()
        }
        tv_yanqi.setOnClickListener{
            // Joins the vehicleId of each selected row with commas, with no comma at the end; for
            // example, selected ids 5 and 9 give "5,9".
            var ids = ""
            for (i in 0 until mAdapter2.data.size) {
                if (mAdapter2.data[i].selected) {
                    if (ids != "") {
                        ids += ","
                    }
                    ids += mAdapter2.data[i].vehicleId
                }
            }
            if(ids == ""){
                showToastMessage("请选择")
            }

        }
    }

    private fun initData() {
        showProgressDialog()
        // The current search text goes with every page request, so later pages follow the same
        // filter.
        mViewModel.checkProcessInsuraList(et_search.text.toString(), tododPage)
    }

    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }

    class MyAdapter1 : BaseQuickAdapter<Record41, BaseViewHolder>(R.layout.item_insura_delay) {
        init {
            for (i in data) {
                i.selected = false
            }
        }

        override fun convert(helper: BaseViewHolder?, item: Record41?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_car_no, item.vehicleNo + " " + item.vehicleNum)
                        .setText(R.id.tv_money, "保险费总额：" + item.insureTotal)
                        .setText(R.id.tv_time, item.time)
                        .setText(R.id.tv_type, item.days)
                        .setText(R.id.tv_baoxian_name, item.comanyName)
                        .setText(R.id.tv_phone, item.phone)
                val cb = helper.getView<CheckBox>(R.id.cb)
                // The old listener is removed before setting the checked state, so a recycled view
                // does not write this value into the item it showed before.
                cb.setOnCheckedChangeListener(null)
                cb.isChecked = item.selected
                cb.setOnCheckedChangeListener { _, b ->
                    item.selected = b
                }
            }
        }
    }
}
