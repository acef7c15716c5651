/*
 * Shows a paged list of violation records for one vehicle and date, both taken from the launching
 * intent. `onResume` resets to the first page and asks the view model for it. The view model's
 * LiveData delivers each page to the observer in `startObserve`. The observer replaces or appends
 * rows depending on `current`, decides from the record count whether more pages exist, then
 * advances `current` for the next load-more request. Tapping a row opens a process detail screen
 * keyed by that record's id.
 */
package com.norverex.assistant.mp.ui.home.breaks.activities

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BreakBottomListData
import com.norverex.assistant.mp.data.datas.BreakBottomListRecord
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.breaks.BreakRuleViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessDetailActivity
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.medkit.StringUtil
import org.jetbrains.anko.startActivity

class BreakRulesVehicleListActivity : XBaseActivity<BreakRuleViewModel>() {

    /**
     * Both extras are read from the starting intent through `bindExtra` and are sent unchanged
     * with every page request.
     */
    private val vehicleId: String by bindExtra("vehicleId")
    private val date: String by bindExtra("date")

    /**
     * Page size, and also the end test: a page with fewer than this many records stops further
     * loading.
     */
    private var size = 20
    /**
     * One-based number of the page to request next. `onResume` resets it to 1, and the observer
     * increments it after every delivered page.
     */
    private var current = 1

    /**
     * Filled only by the observer, which calls `setNewData` for page 1 and `addData` for later
     * pages.
     */
    var mAdapter = MyAdapter(R.layout.item_breaks_electronic)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_only_recycler_no_padding)
        setTitle("电子违章消息列表")
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_only_recycler).run {
            layoutManager = LinearLayoutManager(
                this@BreakRulesVehicleListActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = mAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        // A null item ends the click without opening anything.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // The record's id is passed as `instanceId`, with fixed category and title extras.
            startActivity<BusinessProcessDetailActivity>(
                "category" to "flow_6",
                "title" to "违章流程",
                "instanceId" to item.id
            )
        }

        // Load-more uses `current` as already advanced by the observer. After page 1 arrives, it
        // is 2.
        mAdapter.setOnLoadMoreListener({
            queryElectronicList()
        }, findViewById<RecyclerView>(R.id.rv_only_recycler))
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the return from the detail screen, reloads from page 1. Because
        // `current` is 1, the observer replaces the list rather than appending.
        current = 1
        queryElectronicList()
    }

    private fun queryElectronicList() {
        // The dialog shown here is dismissed by whichever observer fires, either the data observer
        // or the error observer.
        showProgressDialog()
        mViewModel.checkProcessBreakVehicleList(vehicleId, date, size, current)
    }

    override fun startObserve() {
        with(mViewModel) {
            mBreakBottomListData.observe(this@BreakRulesVehicleListActivity, Observer<BreakBottomListData> {
                dismissProgressDialog()
                // `current` still holds the page just requested, because it is incremented only at
                // the end of this block.
                if (current == 1) {
                    mAdapter.setNewData(it.records)
                } else {
                    mAdapter.addData(it.records)
                }
                // With size 20, a page of 20 records keeps loading enabled, while a page of 13
                // ends it.
                if (it.records.size < size) {
                    mAdapter.loadMoreEnd(false)
                } else {
                    mAdapter.loadMoreComplete()
                }
                // Since this runs after each page, the next load-more asks for the following page.
                current++
            })

            // On error, `current` is not advanced, so a retry asks for the same page again. A null
            // message shows no toast.
            errMsg.observe(this@BreakRulesVehicleListActivity) {
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            }
        }
    }

    private fun initData() {

    }

    override fun providerVMClass(): Class<BreakRuleViewModel> = BreakRuleViewModel::class.java

    class MyAdapter(layoutResId: Int) :
        BaseAbstractAdapter<BreakBottomListRecord, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: BreakBottomListRecord?) {
            // Returns without binding if either the holder or the record is null.
            if (helper == null || item == null) return
            val tvStatus: TextView = helper.getView(R.id.textview_break_status)
            helper.setText(R.id.textview_car_no, item.vehicleNo)
                .setText(R.id.textview_company_no, item.deptName + item.vehicleNum)
                .setText(R.id.textview_break_type, item.violationTypeName)
                .setText(R.id.textview_break_date, item.violationDate)
                .setText(R.id.textview_break_address, item.violationAddress)
                .setText(R.id.textview_break_desc, item.violationDesc)
            // Replaces an empty violation type, already set above, with fixed fallback text.
            if (StringUtil.isEmpty(item.violationTypeName)) {
                helper.setText(R.id.textview_break_type, "未知")
            }
            // Only status `"1"` gets the first image. Any other value, including null, gets the
            // second.
            if (item.status == "1") {
                tvStatus.setBackgroundResource(R.mipmap.img_access)
            } else {
                tvStatus.setBackgroundResource(R.mipmap.img_unaccess)
            }
        }
    }
}
