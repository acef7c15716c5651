/*
 * Shows one vehicle's inspection records for a chosen day, month or year as a paged list, with
 * arrow buttons and a picker to change the date. initData asks the view model for the page
 * numbered by current, using the date label's text as the date. startObserve then replaces or
 * appends the adapter's rows and moves current forward. Every date change resets current to 1
 * before reloading, so the new date's rows replace the old list instead of being appended. No
 * request is made until setBundleData has supplied a vehicle id.
 */
package com.norverex.assistant.mp.ui.home.inspect.fragments

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.InspectToDoBean
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgDetailActivity1
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgDetailActivity2
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.fragment_inspect_stats_new2.*
import org.jetbrains.anko.support.v4.startActivity
import java.util.Calendar

class InspectStatsFragmentDayNew : XBaseFragment<InspectViewModel>() {
    /**
     * Selects the date granularity: 1 gives the "yyyy-MM-dd" label and one-day steps, 2 gives
     * "yyyy-MM" and one-month steps, and any other value gives "yyyy" and one-year steps.
     */
    private var dateType = 1
    private var name = ""
    private var title = ""
    //车牌号ID
    private var vehicleId: String? = null
    private var level: Int = 0
    private var dateTime = ""
    //传过来的userType
    private var userType = 2
    private var type = 99
    private var deptId: String? = null
    var mAdapter1 = MyAdapter1()
    /**
     * Page size sent with each request, and also the threshold for detecting the last page.
     */
    private var size = 10//条数
    /**
     * One-based number of the next page to request; shared by initData, the observer and every
     * reset point.
     */
    private var current = 1 //几页

    override fun providerVMClass(): Class<InspectViewModel>? =
        InspectViewModel::class.java

    override fun getContentView(): Int =
        R.layout.fragment_inspect_stats_new2

    override fun startObserve() {
        mViewModel.apply {
            mInspectToDoBeanData.observe(this@InspectStatsFragmentDayNew, Observer {
                dismissProgressDialog()
                // Page 1 replaces the list; later pages are appended to it.
                if (current == 1) {
                    mAdapter1.setNewData(it.records)
                } else {
                    mAdapter1.addData(it.records)
                }
                // With size 10, a page of 7 records ends paging. A page of exactly 10 allows
                // another load-more, and an empty page after it then ends paging.
                if (it.records.size < size) {
                    mAdapter1.loadMoreEnd(false)
                } else {
                    mAdapter1.loadMoreComplete()
                }
                // Advanced only on success, so the next load-more requests the following page.
                current += 1
            })
            // current is left unchanged here, so a retried load-more requests the same page again.
            errMsg.observe(this@InspectStatsFragmentDayNew, Observer {
                dismissProgressDialog()
                mAdapter1.loadMoreFail()
                it?.let { showToastMessage(it) }
            })
        }
    }

    /***
     * 设置用户类型
     */
    fun setUserTypeType(userType: Int, type: Int) {
        this.userType = userType
        this.type = type
    }

    /***
     * 设置车牌号,时间等
     */
    fun setBundleData(vehicleId: String?, dateTime: String) {
        // A null vehicleId makes initData return without loading. A non-empty dateTime replaces
        // the default date label, but only if this is called before initView, because
        // configDateTypeViews reads it there.
        this.vehicleId = vehicleId
        this.dateTime = dateTime
    }

    override fun initView() {
        onResumeInitData = true
        configDateTypeViews()
        rv_data.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter1
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        // Picks the detail screen from the tapped record's own userType string. The local val
        // shadows the fragment's userType field.
        mAdapter1.setOnItemClickListener { _, _, position ->
            mAdapter1.getItem(position)?.apply {
                val id = this.id
                val userType = this.userType
                if (userType != UserType.CAPTAIN.toString() && userType != UserType.ADMIN.toString()) {//不是队长,管理员
                    startActivity<InspectMsgDetailActivity1>(
                        "businessId" to id,
                        "isMy" to "yes"
                    )
                } else {//是队长和管理员
                    startActivity<InspectMsgDetailActivity2>(
                        "businessId" to id,
                        "isMy" to "yes"
                    )
                }
            }
        }
        // Reuses initData, which already holds the page number advanced by the observer.
        mAdapter1.setOnLoadMoreListener({
            initData()
        }, rv_data)
    }

    private fun configDateTypeViews() {
        //设置标题
        textview_description.text = name + "车检统计表"
        // The default label is the current time in the format that matches dateType.
        if (dateType == 1) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // A date passed in overrides today's date. It is later parsed with the dateType pattern,
        // so it must use that same format.
        if(dateTime != ""){
            textview_date.text = dateTime
        }

        //选择时间
        linearLayout_left.setOnClickListener {
            if (!fastClick(1)) {
                return@setOnClickListener
            }
            // 换日期后从第一页重新加载
            current = 1
            // Parses the label text with the granularity's pattern, steps back one unit, and
            // writes the result back before reloading. For example, a month label moves back one
            // month.
            if (dateType == 1) {//向前推一天
                val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                textview_date.text = s
                initData()
            } else if (dateType == 2) {
                val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                textview_date.text = s
                initData()
            } else {
                val s = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, -1)
                textview_date.text = s
                initData()
            }
        }
        //选择时间
        linearLayout_right.setOnClickListener {
            if (!fastClick(1)) {
                return@setOnClickListener
            }
            current = 1
            // Same as the left arrow, but steps forward one unit.
            if (dateType == 1) {//向后推一天
                val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                textview_date.text = s
                initData()
            } else if (dateType == 2) {
                val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                textview_date.text = s
                initData()
            } else {
                val s = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, 1)
                textview_date.text = s
                initData()
            }
        }
        textview_date.setOnClickListener {
            if (!fastClick(1)) {
                return@setOnClickListener
            }
            // The callback ignores its date argument. initData reads the date from textview_date,
            // the view handed to the picker.
            showTimePicketPicker(
                textview_date,
                dateType,
                object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        current = 1
                        initData()
                    }
                })
        }
    }

    override fun onResume() {
        // Reset before the base resume handling, so any reload it starts begins at page 1 and
        // replaces the list.
        current = 1
        super.onResume()
    }

    override fun initData() {
        // Without a vehicle id, no request is sent and no progress dialog is shown.
        val vehicleId = this.vehicleId ?: return
        showProgressDialog()
        // The label text is sent verbatim as the date, so its format follows dateType.
        mViewModel.checkProcessTJFXVDay(
            vehicleId,
            textview_date.text.toString(),
            current,
            size
        )
    }

    class MyAdapter1() : BaseAbstractAdapter<InspectToDoBean, BaseViewHolder>(
        R.layout.item_msg_layout
    ) {
        /**
         * A missing holder or item leaves the row unchanged.
         */
        override fun convert(helper: BaseViewHolder?, item: InspectToDoBean?) {
            if (helper == null) return
            if (item == null) return
            helper.setText(R.id.tv_luishuihao, item.orderNo)
                .setText(R.id.tv_faqiren, item.applyName)
                .setText(R.id.tv_chengbanren, item.auditName)
                .setText(R.id.tv_faqishijian, item.startTime)
            // When Utils.isNull reports no end time, the row shows "未完成" instead.
            if (!Utils.isNull(item.endTime)) {
                helper.setText(R.id.tv_jieshushijian, item.endTime)
            } else {
                helper.setText(R.id.tv_jieshushijian, "未完成")
            }
            // Status 2 and status 0 each have their own icon; every other status value, 1
            // included, uses img_access.
            if (item.status == 2) {
                helper.setImageResource(R.id.img_status, R.mipmap.img_guan_access)
            } else if (item.status == 0) {
                helper.setImageResource(R.id.img_status, R.mipmap.img_unaccess)
            } else {
                helper.setImageResource(R.id.img_status, R.mipmap.img_access)
            }
        }
    }
}
