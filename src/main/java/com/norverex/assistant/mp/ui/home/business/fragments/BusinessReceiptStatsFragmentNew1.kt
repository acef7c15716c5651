/*
 * Shows receipt statistics for one date period as a table whose rows can be expanded into deeper
 * levels. The text of textview_date serves as both the shown period and the query's time
 * parameter. The arrows, the picker and the tabs change it or the tab and then call initData,
 * whose view-model result reaches mAdapter1 through the observers in startObserve. A row's toggle
 * calls MyAdapter1.expand, which picks filters from what the adapter already holds and fetches the
 * next level directly through getNetOk. The fields set by setBundleData are copied into mAdapter1
 * in initView, so later changes to them do not reach the adapter.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.util.Log
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.datas.BusinessBackStatsDataNewBean
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessBackStatsActivityNew
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import java.util.Calendar
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_business_receipt_stats_new1.*
import okhttp3.Call

/**
 * 配车回单统计 for one date period, shown inside BusinessBackStatsActivityNew. The first tab (rb1)
 * counts by customer (/blade-work/workapp/tableByCustom), the second (rb2) by fleet and vehicle
 * (/blade-work/V1/depatchvehiclebak/table). Each row can be expanded in place into the next
 * level, loaded by MyAdapter1.getNetOk and drawn by one of the ConvertResultListener classes.
 * It is configured through setBundleData before its view is built.
 */
class BusinessReceiptStatsFragmentNew1 :
    XBaseFragment<BusinessViewModel>() {

    override fun getContentView() = R.layout.fragment_business_receipt_stats_new1

    /**
     * Read only in initView, where a value of 2 hides the tabs.
     */
    private var level: Int = 0
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var name = ""
    private var title = ""
    private var dateTime = ""
    private var customerId: String? = null
    private var contractId: String? = null
    private var type = 99

    /**
     * 1 is a day, 2 a month and any other value a year; it picks both the date pattern
     * ("yyyy-MM-dd", "yyyy-MM", "yyyy") and the unit stepDate moves by.
     */
    private var dateType = 0
    /**
     * Applies only when neither vehicleId nor level 2 forces the second tab.
     */
    private var rb1Check = true

    /**
     * Built at field initialisation, before setBundleData runs, so its dateType and filters are
     * only placeholders until initView overwrites them.
     */
    var mAdapter1 = MyAdapter1(dateType, "", "")

    override fun initView() {
        // With an empty name the heading is only the suffix.
        textview_description.text = "${name}回单统计表"
        textview_date.text = when (dateType) {
            1 -> Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            2 -> Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            else -> Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // A date handed in by the caller replaces today's.
        if (dateTime != "")
            textview_date.text = dateTime
        linearLayout_left.setOnClickListener {
            if (fastClick(1)) stepDate(-1)
        }
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) stepDate(1)
        }
        textview_date.setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(textview_date, dateType, InitViewPickerListener(this))
            }
        }

        rv_data_smart.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        rv_data_smart.adapter = mAdapter1
        rv_data_smart.isNestedScrollingEnabled = false

        mAdapter1.dateType = dateType
        mAdapter1.textview_date = textview_date
        mAdapter1.rb1 = rb1
        mAdapter1.name = name
        mAdapter1.vehicleId = vehicleId
        // Only a snapshot; initData refreshes it before every load, so customer-tab expansions use
        // the date that was last queried.
        mAdapter1.adapterDate = textview_date.text.toString()
        // Which of these four are set decides the branch expand takes first. For example, on the
        // customer tab with no contract or customer, a top-level row expands through
        // ConvertResultListener1.
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.adapterContractId = contractId
        mAdapter1.adapterCustomerId = customerId

        // A single-vehicle scope or level 2 forces the second tab, as in BusinessDispatchStatsFragment1.
        if (!Utils.isNullAndT(vehicleId) || level == 2) {
            // The rb1Check passed in is ignored here, and the hidden group leaves no way back to
            // the first tab.
            rb1.isChecked = false
            rb2.isChecked = true
            rg.visibility = android.view.View.GONE
        } else {
            rb1.isChecked = rb1Check
            rb2.isChecked = !rb1Check
        }
        rb1.setOnClickListener {
            // The choice is stored before reloading, so a fragment that the host builds later can
            // open on the same tab.
            setActivityRb1Check(true)
            initData()
        }
        rb2.setOnClickListener {
            setActivityRb1Check(false)
            initData()
        }
    }

    /**
     * Steps the shown date by one unit of the current mode and reloads.
     */
    private fun stepDate(amount: Int) {
        // The current text is parsed with the same pattern it was formatted with, so in month mode
        // a step of -1 moves one calendar month back in the same "yyyy-MM" form.
        val time = textview_date.text.toString()
        textview_date.text = when (dateType) {
            1 -> Utils.nextDate(time, "yyyy-MM-dd", Calendar.DATE, amount)
            2 -> Utils.nextDate(time, "yyyy-MM", Calendar.MONTH, amount)
            else -> Utils.nextDate(time, "yyyy", Calendar.YEAR, amount)
        }
        initData()
    }

    /**
     * The host keeps the chosen tab so that the fragments of the other date tabs open on it.
     */
    private fun setActivityRb1Check(check: Boolean) {
        // Under any other host the choice is not kept.
        if (activity is BusinessBackStatsActivityNew)
            (activity as BusinessBackStatsActivityNew).rb1Check = check
    }

    override fun initData() {
        // Dismissed by either observer in startObserve; if neither fires, the dialog stays open.
        showProgressDialog()
        mAdapter1.adapterDate = textview_date.text.toString()
        // The tab chooses the query: by customer for rb1, otherwise by fleet and vehicle.
        if (rb1.isChecked)
            mViewModel.queryBackStatsDataByCustom(
                textview_date.text.toString(), deptId, vehicleId, contractId, customerId
            )
        else
            mViewModel.queryBackStatsData(
                textview_date.text.toString(), deptId, vehicleId, contractId, customerId
            )
    }

    override fun startObserve() {
        mViewModel.mBusinessBackStatsData.observe(this) {
            dismissProgressDialog()
            // Replaces every top-level row, so any expanded sub-tables under the old rows are
            // discarded.
            mAdapter1.setNewData(it?.toMutableList())
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        }
    }

    fun setUserTypeType(type: Int) {
        this.type = type
    }

    /**
     * Only stores values; null name, title or dateTime become "", and an empty dateTime makes
     * initView show today's date.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        vehicleId: String?,
        name: String?,
        title: String?,
        dateTime: String?,
        customerId: String?,
        contractId: String?,
        rb1Check: Boolean
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name ?: ""
        this.title = title ?: ""
        this.dateTime = dateTime ?: ""
        this.customerId = customerId
        this.contractId = contractId
        this.rb1Check = rb1Check
    }

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    /**
     * One level of the statistics table. A row's tv_control opens the next level under it, which
     * is another MyAdapter1 built by a ConvertResultListener.
     */
    class MyAdapter1(
        dateType: Int,
        deptId: String?,
        vehicleId: String?
    ) : BaseAbstractAdapter<BusinessBackStatsData, BaseViewHolder?>(R.layout.item_business_receipt_stats_new1) {
        var level = 1
        var name = ""
        var adapterDate: String? = ""
        var dateType = 0
        var adapterDeptId: String? = null
        var adapterVehicleId: String? = null
        var adapterContractId: String? = null
        var adapterCustomerId: String? = null
        var vehicleId: String? = null
        lateinit var rb1: RadioButton
        lateinit var textview_date: TextView

        /**
         * Constructor values replace the defaults declared above; the other fields stay at those
         * defaults until their owner assigns them.
         */
        init {
            this.dateType = dateType
            adapterDeptId = deptId
            adapterVehicleId = vehicleId
        }

        override fun convert(helper: BaseViewHolder?, item: BusinessBackStatsData?) {
            // A null holder or item leaves the row unbound.
            if (helper == null || item == null) return
            // The holder is kept by the network callback, so it must stay bound to this item.
            helper.isRecyclable = false
            // A row without a name shows its id instead.
            helper.setText(R.id.tv_vehicle_num, item.name ?: item.id)
            helper.setText(R.id.tv_trip_num, item.tripNum.toString())
            helper.setText(R.id.tv_total_num, item.totalNum ?: "")
            helper.setText(R.id.tv_receivable_amount, item.receivableAmount ?: "")
            helper.setText(R.id.tv_reality_amount, item.realityAmount ?: "")
            // Expansion state lives on the item, so a rebind restores the open or closed look
            // without a request.
            helper.setGone(R.id.rv_data, item.rvVisible)
            helper.setBackgroundRes(
                R.id.tv_control,
                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
            )
            // One holder is shared with the chosen listener, which then reaches this row's inner
            // list.
            val rvData = Ref.ObjectRef<RecyclerView>()
            rvData.element = helper.getView(R.id.rv_data)
            helper.getView<TextView>(R.id.tv_control).setOnClickListener {
                // Collapsing only hides the sub-table; every later expansion issues a new request.
                if (item.rvVisible) {
                    item.rvVisible = false
                    helper.setGone(R.id.rv_data, false)
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_down_open)
                } else {
                    expand(helper, item, rvData)
                }
            }
        }

        /**
         * Loads the level under [item]. The filters sent are the ones the chosen listener gives
         * the child adapter:
         * by customer: a customer/contract row (ConvertResultListener1), then its fleets (2), then
         * dates (3); by fleet: a fleet row (7), then its vehicles (4 for a day, 6 otherwise), then
         * a vehicle's dates (3) or, for a day, its records one level deeper (5).
         */
        private fun expand(
            helper: BaseViewHolder,
            item: BusinessBackStatsData,
            rvData: Ref.ObjectRef<RecyclerView>
        ) {
            // Read at tap time, so it reflects any date step made since this adapter was filled.
            val shownDate = textview_date.text.toString()
            if (rb1.isChecked) {
                when {
                    // Neither contract nor customer is known yet, so the row's own contractId and
                    // customerId become the filters.
                    adapterContractId == null && adapterCustomerId == null ->
                        getNetOk(shownDate, adapterDeptId, adapterVehicleId, item.contractId, item.customerId,
                            ConvertResultListener1(item, this, rvData, helper))
                    // No department yet: the row id is sent as deptId, and the time comes from
                    // adapterDate.
                    Utils.isNullAndT(adapterDeptId) ->
                        getNetOk(adapterDate ?: shownDate, item.id, adapterVehicleId, adapterContractId, adapterCustomerId,
                            ConvertResultListener2(item, this, rvData, helper))
                    else ->
                        getNetOk(item.id ?: shownDate, adapterDeptId, adapterVehicleId, adapterContractId, adapterCustomerId,
                            ConvertResultListener3(item, this, rvData, helper))
                }
            } else {
                when {
                    // Fleet tab at the top: the row id becomes deptId, and every other filter is
                    // dropped.
                    Utils.isNullAndT(adapterDeptId) && Utils.isNullAndT(adapterVehicleId) ->
                        getNetOk(shownDate, item.id, null, null, null,
                            ConvertResultListener7(item, this, rvData, helper))
                    // The department is known, so the row id is sent as vehicleId; day mode takes
                    // ConvertResultListener4.
                    Utils.isNullAndT(adapterVehicleId) ->
                        getNetOk(shownDate, adapterDeptId, item.id, null, null,
                            if (dateType == 1) ConvertResultListener4(item, this, rvData, helper)
                            else ConvertResultListener6(item, this, rvData, helper))
                    // Both department and vehicle are known; in day mode the same filters are
                    // queried again with the shown date.
                    dateType == 1 ->
                        getNetOk(shownDate, adapterDeptId, adapterVehicleId, null, null,
                            ConvertResultListener5(item, this, rvData, helper))
                    else ->
                        getNetOk(item.id ?: shownDate, adapterDeptId, adapterVehicleId, adapterContractId, adapterCustomerId,
                            ConvertResultListener3(item, this, rvData, helper))
                }
            }
        }

        /**
         * Requests one level of the table; the listener runs only for a code-200 reply.
         */
        fun getNetOk(
            time: String,
            deptId: String?,
            vehicleId: String?,
            contractId: String?,
            customerId: String?,
            listListener: GetNetOkListener
        ) {
            // The endpoint follows the tab at request time, not the tab that was active when the
            // adapter was built.
            val url = LuYunServiceApi.BASE_URL +
                if (rb1.isChecked) "/blade-work/workapp/tableByCustom" else "/blade-work/V1/depatchvehiclebak/table"
            val map: MutableMap<String, Any> = HashMap()
            map["time"] = time
            // Filters that Utils.isNullAndT flags are left out, so a top-level fleet request sends
            // only time.
            if (!Utils.isNullAndT(deptId)) map["deptId"] = deptId!!
            if (!Utils.isNullAndT(vehicleId)) map["vehicleId"] = vehicleId!!
            if (!Utils.isNullAndT(contractId)) map["contractId"] = contractId!!
            if (!Utils.isNullAndT(customerId)) map["customerId"] = customerId!!
            // The reply is handed to NetOkCallback, which alone decides whether the listener is
            // called.
            OkhttpUtil.okHttpGet(url, map, UtilsKotlin.getHeaderMap(), NetOkCallback(listListener))
        }
    }

    /**
     * Receives one level's rows for a child adapter.
     */
    interface GetNetOkListener {
        fun OnReault(listData: MutableList<BusinessBackStatsData>?)
    }

    class NetOkCallback(
            private val listListener: BusinessReceiptStatsFragmentNew1.GetNetOkListener)
        : CallBackUtil.CallBackString() {

        /**
         * A failed request is only logged: the listener is not called and the row stays as it is.
         */
        override fun onFailure(call: Call, e: Exception) {
            Log.e("----onFailure----", "${e.message}")
        }

        override fun onResponse(response: String) {
            Log.d("----onResponse----", response)
            try {
                // Only a reply whose code field equals 200 reaches the listener; any other code is
                // dropped without notice.
                Gson().fromJson(response, BusinessBackStatsDataNewBean::class.java).apply {
                    if (code == 200)
                        listListener.OnReault(data.toMutableList())
                }
            } catch (e: Exception) {
                // A parse error is swallowed, so the listener is not called.
                e.message
            }

        }
    }
}
