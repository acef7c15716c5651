/*
 * Shows the dispatch statistics for one date range and scope as a table with a summary row; each
 * row can expand into nested detail lists or open a narrower statistics screen. The host calls
 * setBundleData before the view is built, then initView reads those fields to set up the header,
 * date stepping and adapters. initData sends the query through BusinessViewModel, and startObserve
 * passes each result to setTable or to the per-order adapters. MyAdapter1 fetches sub-lists and
 * order details over HTTP itself and caches them on the row items, so a second tap only toggles
 * visibility.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.data.datas.Record33
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchCreateActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchDetailActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchStatsActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_business_dispatch_stats_new1.*
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Works on BusinessViewModel; the EventBus registration in initView is undone in onDestroy, so
 * both hooks must stay paired.
 */
class BusinessDispatchStatsFragment1 :
    XBaseFragment<BusinessViewModel>() {

    override fun getContentView() = R.layout.fragment_business_dispatch_stats_new1

    /**
     * Copied from setBundleData; a value of 2 hides the rb1/rb2 switch and forces rb2 in initView.
     */
    private var level: Int = 0
    /**
     * Scope filters: when both are empty the rows are fleets, deptId alone gives vehicles in that
     * fleet, and vehicleId gives one vehicle's dates. They go unchanged into every query and
     * navigation intent.
     */
    private var deptId: String? = null
    private var vehicleId: String? = null
    /**
     * Only used to build the heading text in configDateTypeViews, as the prefix before the fixed
     * label.
     */
    private var name = ""
    private var title = ""
    /**
     * A preset period string; when non-empty it replaces the current-time text in textview_date,
     * so its format should match the dateType pattern.
     */
    private var dateTime = ""
    /**
     * Written only by setUserTypeType; nothing else in this class reads it.
     */
    private var type = 99
    /**
     * Selects the period: 1 steps by day with yyyy-MM-dd, 2 by month with yyyy-MM, any other value
     * by year with yyyy.
     */
    private var dateType = 0
    /**
     * Initial checked state for rb1, applied in initView unless a vehicle is fixed or level is 2.
     */
    private var rb1Check = true
    /**
     * Must run after setBundleData, since every field read here comes from it. rb1 has its layout
     * default during the header setup below, because it is only set from rb1Check further down;
     * initData later re-runs setViewText with the final state.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        configDateTypeViews()
        setViewText()
        // Puts the current day, month or year in textview_date in the pattern that the arrows and
        // Utils.nextDate expect for this dateType.
        when (dateType) {
            1 -> {
                textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
                // In the rb2 daily view with neither deptId nor vehicleId, rows are fleets, so the
                // first column is labelled as such.
                if(!rb1.isChecked){
                    if (Utils.isNullAndT(deptId) && Utils.isNullAndT(vehicleId)) {

                        tv_vehicle_num.text = "车队"
                    }
                }
                // The rb1 daily view drops the count column and gives the first column weight 2,
                // doubling its width against the weight-1 layout that setViewText sets for rb2.
                if(rb1.isChecked){
                    tv_pc.visibility=View.GONE
                    tv_vehicle_num.text = "客户简称"
                    val params =
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f)
                    tv_vehicle_num.layoutParams = params
                }
            }
            2 -> {
                textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")

                // With a vehicle fixed the monthly rows are days; with no dept they are fleets;
                // with only a dept the text set by setViewText stays.
                if(!rb1.isChecked){
                    if (!Utils.isNullAndT(vehicleId))
                    {
                        tv_vehicle_num.text = "日期"
                    } else if (Utils.isNullAndT(deptId)) {
                        tv_vehicle_num.text = "车队"
                    }
                }
                if(rb1.isChecked){
                    tv_vehicle_num.text ="日期"
                }

            }
            else -> {
                // Yearly view: a vehicle's rows are months, and with nothing chosen the rows are
                // fleets.
                if(!rb1.isChecked){
                    if (!Utils.isNullAndT(vehicleId))
                    {
                        tv_vehicle_num.text = "月份"
                    } else if (Utils.isNullAndT(deptId)) {
                        tv_vehicle_num.text = "车队"
                    }
                }
                if(rb1.isChecked){
                    tv_vehicle_num.text ="月份"
                }
                textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
            }
        }
        // Done after the when block so that a period passed in by the caller wins over the
        // current-time default.
        if (dateTime != "")
            textview_date.text = dateTime
        // Steps the period back by one unit. It parses the text shown, so that text must still
        // match the dateType pattern; for example a yyyy-MM text stepped with Calendar.MONTH and
        // -1 gives the previous month, and then the table reloads.
        linearLayout_left.setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        val time = textview_date.text.toString()
                        val nextTime = Utils.nextDate(time, "yyyy-MM-dd", Calendar.DATE, -1)
                        textview_date.text = nextTime
                        initData()
                    }
                    2 -> {
                        val time = textview_date.text.toString()
                        val nextTime = Utils.nextDate(time, "yyyy-MM", Calendar.MONTH, -1)
                        textview_date.text = nextTime
                        initData()
                    }
                    else -> {
                        val time = textview_date.text.toString()
                        val nextTime = Utils.nextDate(time, "yyyy", Calendar.YEAR, -1)
                        textview_date.text = nextTime
                        initData()
                    }
                }
            }
        }
        // Mirror of the left arrow with +1, moving one day, month or year forward before
        // reloading.
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        val time = textview_date.text.toString()
                        val nextTime = Utils.nextDate(time, "yyyy-MM-dd", Calendar.DATE, 1)
                        textview_date.text = nextTime
                        initData()
                    }
                    2 -> {
                        val time = textview_date.text.toString()
                        val nextTime = Utils.nextDate(time, "yyyy-MM", Calendar.MONTH, 1)
                        textview_date.text = nextTime
                        initData()
                    }
                    else -> {
                        val time = textview_date.text.toString()
                        val nextTime = Utils.nextDate(time, "yyyy", Calendar.YEAR, 1)
                        textview_date.text = nextTime
                        initData()
                    }
                }
            }
        }
        // The picker writes its choice into textview_date and the callback then reloads with that
        // text.
        textview_date.setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(textview_date, dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData()
                    }
                })
            }
        }
        // rv_data holds the per-order list (mAdapter, or mAdapter2 in the single-vehicle day
        // case), and rv_data_smart holds the statistics table; nested scrolling is off on both so
        // the outer layout scrolls.
        rv_data.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false

        rv_data_smart.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        rv_data_smart.adapter = mAdapter1
        rv_data_smart.setHasFixedSize(true)
        rv_data_smart.isNestedScrollingEnabled = false

        // MyAdapter1 was built while dateType was still 0, so the real values are pushed in here.
        // adapterDate is a snapshot of the period at this moment and is not updated when the
        // arrows or picker change it.
        mAdapter1.textview_date = textview_date
        mAdapter1.dateType = dateType
        mAdapter1.adapterDate = textview_date.text.toString()
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId

        // A fixed vehicle or level 2 only allows the rb2 view, so the switch is hidden; otherwise
        // the state the host kept in rb1Check is restored.
        if (!Utils.isNullAndT(vehicleId) || level==2) {
            rb1.isChecked = false
            rb2.isChecked = true
            rg.visibility=View.GONE
        } else {
            rb1.isChecked=rb1Check
            rb2.isChecked=!rb1Check
        }
        // Both buttons reload first and then tell the host activity which one is active, so a
        // later setBundleData can restore it.
        rb1.setOnClickListener {
            initData()
            setActivityRb1Check(it)
        }
        rb2.setOnClickListener {
            initData()
            setActivityRb1Check(it)
        }
    }
    /**
     * Only acts when the host is BusinessDispatchStatsActivity; other hosts get no notice.
     */
    fun setActivityRb1Check(view: View){
        if (activity is BusinessDispatchStatsActivity)
            (activity as BusinessDispatchStatsActivity).setRb1Check(view==rb1)
    }

    private fun configDateTypeViews() {
        textview_description.text = "${name}派车统计表"
    }

    /**
     * Built at field initialisation, when dateType is still 0 and both ids are empty; initView
     * later overwrites the values it reads.
     */
    var mAdapter1 = MyAdapter1(dateType, "", "")
    var mAdapter = MyAdapter()
    var mAdapter2=MyAdapter2()

     /**
      * Sets the first-column label and layout from the current rb1 state and the scope. It is run
      * on every initData so the header follows the toggles. rb2 first restores the count column
      * and weight 1, then the dateType branch may relabel it.
      */
     fun setViewText() {
        if (rb1.isChecked)
        {
            tv_vehicle_num.text = "序号"
        } else {
            tv_vehicle_num.text = "车号"
            tv_pc.visibility=View.VISIBLE
            val params =
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            tv_vehicle_num.layoutParams = params
        }
        // In rb1 mode the daily rows are dispatch orders, so the column is relabelled and widened
        // to weight 2 with the count hidden; monthly and yearly rb1 rows are days and months.
        when (dateType) {
            1 -> {
                if (!rb1.isChecked){
                    if (Utils.isNullAndT(deptId) && Utils.isNullAndT(vehicleId)) {

                        tv_vehicle_num.text = "车队"
                    }
                }

                if(rb1.isChecked){
                    tv_pc.visibility=View.GONE
                    tv_vehicle_num.text = "派车单"
                    val params =
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f)
                    tv_vehicle_num.layoutParams = params
                }
            }
            2 -> {
                if(!rb1.isChecked){
                    if (!Utils.isNullAndT(vehicleId))
                    {
                        tv_vehicle_num.text = "日期"
                    } else if (Utils.isNullAndT(deptId)) {
                        tv_vehicle_num.text = "车队"
                    }
                }

                if(rb1.isChecked){
                    tv_vehicle_num.text ="日期"
                }
            }
            else -> {
                if(!rb1.isChecked){
                    if (!Utils.isNullAndT(vehicleId))
                    {
                        tv_vehicle_num.text = "月份"
                    } else if (Utils.isNullAndT(deptId)) {
                        tv_vehicle_num.text = "车队"
                    }
                }

                if(rb1.isChecked){
                    tv_vehicle_num.text ="月份"
                }
            }
        }
    }
    /**
     * Reloads for the text now in textview_date: 1 is sent as the last argument for rb1 and 2 for
     * rb2. The progress dialog opened here is closed by whichever observer in startObserve fires
     * next.
     */
    override fun initData() {
        setViewText()
        showProgressDialog()
        mViewModel.queryDispatchStatsData(
            textview_date.text.toString(),
            deptId,
            vehicleId,
            if (rb1.isChecked) 1 else 2
        )
    }


    /**
     * Every observer closes the progress dialog first, because initData and the dialog actions
     * open it before each request.
     */
    override fun startObserve() {
        mViewModel.mBusinessDispatchStatsData.observe(this) {
            dismissProgressDialog()
            // For one vehicle's daily rb2 view the result is per-order data, so rv_data switches
            // to mAdapter2 and the table and its header are hidden; all other cases go through
            // setTable into rv_data_smart.
            if (!rb1.isChecked && dateType == 1 && !Utils.isNullAndT(vehicleId)) {
                rv_data.setAdapter(mAdapter2)
                rv_data_smart.visibility = View.GONE
                ll_rv_top.visibility = View.GONE
                mAdapter2.setNewData(it)
            } else {
                rv_data_smart.visibility = View.VISIBLE
                rv_data.visibility = View.GONE
                // The cast lets setTable add the summary row to the observed list itself.
                setTable(it as MutableList<BusinessDispatchStatsData>)
            }
        }
        // Feeds mAdapter with the order records; an empty page still replaces the list and then
        // also shows a toast.
        mViewModel.mDepatchVehicleData.observe(this) {
            dismissProgressDialog()

            mAdapter.setNewData(it.records)
            if (it.records.isEmpty())
                showToastMessage("暂无数据")
        }

        // A successful cancel or stop from setButtonVisible ends the host activity.
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            requireActivity().finish()
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        }

    }

     /**
      * Sums the count, planned trips, completed trips, planned amount and realised amount over all
      * rows, sets each row's completion rate, and puts a summary row at the top. The list passed
      * in is changed in place and then handed to mAdapter1.
      */
     fun setTable(mData: MutableList<BusinessDispatchStatsData>) {
        val size = mData.size
        var myTrips = 0.0 //趟数
        var myJhTrips = 0
        var myPlanAmount = 0.0
        var myRealBAmount = 0.0
        var count = 0 //车数
        var myWcl = "0%"
        for (i in 0 until size) {
            val itData = mData[i]
            count += itData.num
            myJhTrips += itData.planTrips
            myTrips += itData.realTrips
            myPlanAmount += itData.planAmount
            myRealBAmount += itData.realBAmount
            // Reset for each row so a row with a zero plan amount shows 0% rather than the
            // previous row's rate.
            myWcl = "0%"
            // Going through toString gives the decimal text of the double, so 150.0 becomes 150.0
            // rather than its binary expansion.
            val a = BigDecimal(itData.realBAmount.toString())
            if (itData.planAmount != 0.0) {
                val b = BigDecimal(itData.planAmount.toString())
                // The ratio is rounded to two places before the ×100, so the rate has
                // whole-percent precision: 150/200 gives 0.75 and then 75.00; 1/3 gives 0.33 and
                // then 33.00. NumUtils.getLongString formats the result before the percent sign is
                // added.
                val wcl = a.divide(b, 2, RoundingMode.HALF_UP).multiply(BigDecimal("100"))
                myWcl = "${NumUtils.getLongString(wcl)}%"
            }
            itData.wcl = myWcl
        }
        // The overall rate comes from the summed amounts and not from averaging the row rates,
        // using the same rounding; a zero plan total gives 0%.
        val a = BigDecimal(myRealBAmount.toString())
        myWcl = if (myPlanAmount == 0.0) {
            "0%"
        } else {
            val b = BigDecimal(myPlanAmount.toString())
            val wcl = a.divide(b, 2, RoundingMode.HALF_UP).multiply(BigDecimal("100"))
            "${NumUtils.getLongString(wcl)}%"
        }
        // Arguments in the order id, name, count, plan amount, planned trips, realised amount,
        // trips and rate; the empty id and this label are what MyAdapter1 checks to disable clicks
        // and hide the control icon.
        val myEntity = BusinessDispatchStatsData(
            "",
            "合计",
            count,
            myPlanAmount,
            myJhTrips,
            myRealBAmount,
            myTrips,
            myWcl
        )

        // No summary row is added when the rb1 daily view has exactly one row, since it would
        // repeat that row; in every other case, including an empty list, it goes in at index 0.
        if (dateType == 1&&mData.size==1 && rb1.isChecked){
        }else{
            mData.add(
                0,
                myEntity
            )
        }

        mAdapter1.setNewData(mData)
    }
    /**
     * Only type is stored; userType is accepted but not used.
     */
    fun setUserTypeType(
        userType: Int,
        type: Int
    ) {
        this.type = type
    }
    /**
     * Called by the host before the view is created. Null strings become empty strings, while the
     * two ids keep null, which the isNullAndT checks treat as unset.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        vehicleId: String?,
        name: String?,
        title: String?,
        dateTime: String?,
        rb1Check:Boolean
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name ?: ""
        this.title = title ?: ""
        this.dateTime = dateTime ?: ""
        this.rb1Check=rb1Check
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so initData touches views safely even when
     * the post comes from another thread. Only notices whose type equals StaticState.bussiness
     * cause a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventNetworkData(mData: MyNoticeData) {
        if (mData.type == StaticState.bussiness) {
            initData()
        }
    }

    /**
     * Pairs with the register call in initView; without it the bus would keep a reference to the
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    /**
     * Inner class so that convert can read the fragment's rb1, ids and dialogs. Each row either
     * expands a nested list, loaded once and cached in item.mData or item.mDataDetail, or opens
     * another statistics screen, chosen by the toggle, scope and dateType.
     */
    inner class MyAdapter1(
        dateType: Int,
        deptId: String?,
        vehicleId: String?
    ) :
        BaseAbstractAdapter<BusinessDispatchStatsData, BaseViewHolder?>(R.layout.item_business_dispatch_stats_new1) {
        /**
         * Time of the last accepted tap, used by fastClick to drop taps that come within 1000 ms
         * of it.
         */
        var lastClick = 0L
        /**
         * This field shadows the fragment's level inside the adapter, so the level check in
         * convert reads this value, which starts at 1.
         */
        var level = 1
        /**
         * Sent as the name extra in the vehicle-scoped navigation intents; it stays empty unless
         * set from outside.
         */
        var name = ""
        var adapterDate = ""
        var dateType = 0
        var adapterDeptId: String? = null
        var adapterVehicleId: String? = null
        /**
         * Returns false when under 1000 ms have passed since the last accepted tap; otherwise it
         * records the time and returns true. Rejected taps do not reset the timer.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }

        /**
         * Copies the constructor arguments into the mutable fields, which initView later
         * overwrites directly.
         */
        init {
            this.dateType = dateType
            adapterDeptId = deptId
            adapterVehicleId = vehicleId
        }

        /**
         * lateinit: it is assigned in initView before any row can be bound, and reading it earlier
         * throws.
         */
        lateinit var textview_date: TextView

        /**
         * Binds one table row: numbers and rate, expanded state and icon, then the click behaviour
         * and an icon that marks rows whose tap navigates instead of expanding.
         */
        override fun convert(helper: BaseViewHolder?, item: BusinessDispatchStatsData?) {
            if (helper != null && item != null) {
                // Keeps each row's holder from being recycled, so nested adapters and expanded
                // state built in the callbacks stay with the row they were made for.
                helper.isRecyclable=false
                val rv_data = helper.getView<RecyclerView>(R.id.rv_data)
                val tv_vehicle_num = helper.getView<TextView>(R.id.tv_vehicle_num)
                // A yyyy-MM-dd period is 10 characters (yyyy-MM is 7, yyyy is 4), so this length
                // test means the daily view, where rb1 rows are orders and get the wide first
                // column without a count.
                if(rb1.isChecked&&adapterDate.length==10){
                    val params =
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f)
                    tv_vehicle_num.layoutParams = params
                    helper.setGone(R.id.tv_pc, false)
                }
                if(rb1.isChecked){
                    // In rb1 mode, rows with a non-null status of 2 or less are drawn in blue and
                    // the rest in the dark text color; status must parse as an integer.
                    if(item.status!=null&&item.status!!.toInt()<=2){
                        helper.setTextColor(R.id.tv_vehicle_num,ContextCompat.getColor(mContext, R.color.blue))
                    }else{
                        helper.setTextColor(R.id.tv_vehicle_num,ContextCompat.getColor(mContext, R.color.c343434))
                    }
                }
                // The rate text comes from setTable, and the nested list's visibility and arrow
                // follow the row's rvVisible flag, so an expanded row binds back in its open
                // state.
                helper.setText(R.id.tv_vehicle_num, item.name)
                    .setText(R.id.tv_pc, item.num.toString())
                    .setText(R.id.tv_jht, NumUtils.getLongString(item.planTrips))
                    .setText(R.id.tv_wct, NumUtils.getLongString(item.realTrips))
                    .setText(R.id.tv_jhe, NumUtils.getLongString(item.planAmount))
                    .setText(R.id.tv_wce, NumUtils.getLongString(item.realBAmount))
                    .setText(R.id.tv_wcl, item.wcl)
                    .setGone(R.id.rv_data, item.rvVisible)
                    .setBackgroundRes(
                        R.id.tv_control,
                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                    )
                // The summary row is ignored and fast repeat taps are dropped before anything
                // loads or navigates.
                helper.setOnClickListener(R.id.ll_click) {
                    if (item.name != "合计" && fastClick()) {
                        if (rb1.isChecked) {
                            // rb1 daily view: the first tap fetches order detail for the row id
                            // with the fragment's vehicleId, and DispatchDetailCallback takes the
                            // result; later taps only toggle include_detail.
                            if (adapterDate.length == 10) {
                                if (item.mDataDetail == null) {
                                    getNetOkDetail(
                                        item.id,
                                        this@BusinessDispatchStatsFragment1.vehicleId,
                                        DispatchDetailCallback(item, helper, this@BusinessDispatchStatsFragment1, this))
                                } else {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.include_detail, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )

                                }
                            } else {
                                // rb1 monthly or yearly view: the row id goes out as startTimeStr
                                // with query type 1. A null or empty cached list triggers a fetch,
                                // so an empty result refetches on each tap.
                                if (item.mData == null || item.mData!!.isEmpty()) {
                                    getNetOk(
                                        item.id!!,
                                        this@BusinessDispatchStatsFragment1.deptId,
                                        this@BusinessDispatchStatsFragment1.vehicleId,
                                        1,
                                        object : GetNetOkListener {
                                            override fun OnReault(listData1: List<BusinessDispatchStatsData>) {
                                                item.rvVisible = true

                                                // Caching the result makes later taps only toggle. A
                                                // fresh MyAdapter2 is attached to the row's nested
                                                // rv_data each time data arrives.
                                                item.mData = listData1 as ArrayList<BusinessDispatchStatsData>
                                                val mAdapter = MyAdapter2()
                                                rv_data.layoutManager =
                                                    LinearLayoutManager(
                                                        mContext,
                                                        RecyclerView.VERTICAL,
                                                        false
                                                    )
                                                rv_data.adapter = mAdapter
                                                rv_data.setHasFixedSize(true)
                                                rv_data.setNestedScrollingEnabled(false)
                                                mAdapter.setNewData(listData1)
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )
                                            }
                                        })
                                } else {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )

                                }
                            }
                        } else {
                            // rb2 view for role type "4" with no vehicle fixed: a daily row opens
                            // a single-vehicle daily screen for that row's id, and other periods
                            // expand a per-vehicle sub-list for the current period.
                            if (MateApplication.roleType == "4" && Utils.isNullAndT(
                                    adapterVehicleId
                                )
                            ) {
                                // Opens a new BusinessDispatchStatsActivity at level 2 with
                                // dateType 1, which its fragment uses to hide the toggle and show
                                // only the rb2 view for this vehicle and day.
                                if (dateType == 1) {
                                    val intent =
                                        Intent(mContext, BusinessDispatchStatsActivity::class.java)
                                    intent.putExtra("vehicleId", item.id)
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra("level", 2)
                                    intent.putExtra("name", item.name)
                                    intent.putExtra("title", "单车管理")
                                    intent.putExtra("type", "1")
                                    intent.putExtra("dateType", 1)
                                    intent.putExtra("dateTime", textview_date.text.toString())
                                    mContext.startActivity(intent)
                                } else {
                                    // Sub-list query with type 2, the shown period, the adapter's
                                    // dept and the row id as vehicleId.
                                    if (item.mData == null || item.mData!!.isEmpty()) {
                                        getNetOk(
                                            textview_date.text.toString(),
                                            adapterDeptId,
                                            item.id,
                                            2,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData1: List<BusinessDispatchStatsData>) {
                                                    item.rvVisible = true

                                                    item.mData =
                                                        listData1 as MutableList<BusinessDispatchStatsData>
                                                    val mAdapter = MyAdapter2()
                                                    rv_data.layoutManager =
                                                        LinearLayoutManager(
                                                            mContext,
                                                            RecyclerView.VERTICAL,
                                                            false
                                                        )
                                                    rv_data.adapter = mAdapter
                                                    rv_data.setHasFixedSize(true)
                                                    rv_data.setNestedScrollingEnabled(false)
                                                    mAdapter.setNewData(listData1)
                                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                                    helper.setBackgroundRes(
                                                        R.id.tv_control,
                                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                    )
                                                }
                                            })
                                    } else {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )

                                    }
                                }
                            } else {
                                // A vehicle is fixed, so rows are periods. Monthly rows hand the
                                // day to the host through setDayData when the fragment also has a
                                // vehicle, or else open a daily screen; the row id becomes
                                // dateTime.
                                if (!Utils.isNullAndT(adapterVehicleId)) {
                                    if (dateType == 2) {
                                        // The cast requires the row's context to be
                                        // BusinessDispatchStatsActivity whenever the fragment has
                                        // a vehicleId.
                                        if (!Utils.isNullAndT(this@BusinessDispatchStatsFragment1.vehicleId)) {
                                            (mContext as BusinessDispatchStatsActivity).setDayData(
                                                item.id!!
                                            )
                                        } else {
                                            val intent =
                                                Intent(
                                                    mContext,
                                                    BusinessDispatchStatsActivity::class.java
                                                )
                                            intent.putExtra("vehicleId", adapterVehicleId)
                                            intent.putExtra("deptId", adapterDeptId)
                                            intent.putExtra("level", 2)
                                            intent.putExtra("name", name)
                                            intent.putExtra("title", "单车管理")
                                            intent.putExtra("type", "1")
                                            intent.putExtra("dateType", 1)
                                            intent.putExtra("dateTime", item.id)
                                            mContext.startActivity(intent)
                                        }
                                    } else if (level == 1) {
                                        // Yearly view with the adapter's level at 1: the row id, a
                                        // month, is sent as startTimeStr with query type 2 and
                                        // expands inline.
                                        if (item.mData == null || item.mData!!.isEmpty()) {
                                            getNetOk(
                                                item.id!!,
                                                adapterDeptId,
                                                adapterVehicleId,
                                                2,
                                                object : GetNetOkListener {
                                                    override fun OnReault(listData1: List<BusinessDispatchStatsData>) {
                                                        item.rvVisible = true

                                                        item.mData =
                                                            listData1 as MutableList<BusinessDispatchStatsData>
                                                        val mAdapter = MyAdapter2()
                                                        rv_data.layoutManager =
                                                            LinearLayoutManager(
                                                                mContext,
                                                                RecyclerView.VERTICAL,
                                                                false
                                                            )
                                                        rv_data.adapter = mAdapter
                                                        rv_data.setHasFixedSize(true)
                                                        rv_data.setNestedScrollingEnabled(false)
                                                        mAdapter.setNewData(
                                                            listData1
                                                        )
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                        )
                                                    }
                                                })
                                        } else {
                                            item.rvVisible = !item.rvVisible
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    } else {
                                        // Same choice as the monthly case: pass the row id to the
                                        // host, or open a daily single-vehicle screen.
                                        if (!Utils.isNullAndT(this@BusinessDispatchStatsFragment1.vehicleId)) {
                                            (mContext as BusinessDispatchStatsActivity).setDayData(
                                                item.id!!
                                            )
                                        } else {
                                            val intent =
                                                Intent(
                                                    mContext,
                                                    BusinessDispatchStatsActivity::class.java
                                                )
                                            intent.putExtra("vehicleId", adapterVehicleId)
                                            intent.putExtra("deptId", adapterDeptId)
                                            intent.putExtra("level", 2)
                                            intent.putExtra("name", name)
                                            intent.putExtra("title", "单车管理")
                                            intent.putExtra("type", "1")
                                            intent.putExtra("dateType", 1)
                                            intent.putExtra("dateTime", item.id)
                                            mContext.startActivity(intent)
                                        }
                                    }
                                } else if (!Utils.isNullAndT(adapterDeptId)) {
                                    // Only a dept is set, so rows are vehicles. Daily rows open
                                    // that vehicle's daily screen; other periods expand with the
                                    // row id as vehicleId.
                                    if (dateType == 1) {
                                        val intent =
                                            Intent(mContext, BusinessDispatchStatsActivity::class.java)
                                        intent.putExtra("vehicleId", item.id)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("level", 2)
                                        intent.putExtra("name", item.name)
                                        intent.putExtra("title", "单车管理")
                                        intent.putExtra("type", "1")
                                        intent.putExtra("dateType", 1)
                                        intent.putExtra("dateTime", textview_date.text.toString())
                                        mContext.startActivity(intent)
                                    } else {
                                        // Sub-list for one vehicle in the dept over the shown
                                        // period, with query type 2.
                                        if (item.mData == null || item.mData!!.isEmpty()) {
                                            getNetOk(
                                                textview_date.text.toString(),
                                                adapterDeptId,
                                                item.id,
                                                2,
                                                object : GetNetOkListener {
                                                    override fun OnReault(listData1: List<BusinessDispatchStatsData>) {
                                                        item.rvVisible = true

                                                        item.mData =
                                                            listData1 as MutableList<BusinessDispatchStatsData>
                                                        val mAdapter = MyAdapter2()
                                                        rv_data.layoutManager =
                                                            LinearLayoutManager(
                                                                mContext,
                                                                RecyclerView.VERTICAL,
                                                                false
                                                            )
                                                        rv_data.adapter = mAdapter
                                                        rv_data.setHasFixedSize(true)
                                                        rv_data.setNestedScrollingEnabled(false)
                                                        mAdapter.setNewData(
                                                            listData1
                                                        )
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                        )
                                                    }
                                                })
                                        } else {
                                            item.rvVisible = !item.rvVisible
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    }
                                } else {
                                    // No dept or vehicle is set, so rows are fleets: the row id
                                    // goes out as deptId with no vehicleId, and the sub-list is
                                    // cached on the row.
                                    if (item.mData == null || item.mData!!.isEmpty()) {
                                        getNetOk(
                                            textview_date.text.toString(),
                                            item.id,
                                            null,
                                            2,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData1: List<BusinessDispatchStatsData>) {
                                                    item.rvVisible = true

                                                    item.mData =
                                                        listData1 as MutableList<BusinessDispatchStatsData>
                                                    val mAdapter = MyAdapter2()
                                                    rv_data.layoutManager =
                                                        LinearLayoutManager(
                                                            mContext,
                                                            RecyclerView.VERTICAL,
                                                            false
                                                        )
                                                    rv_data.adapter = mAdapter
                                                    rv_data.setHasFixedSize(true)
                                                    rv_data.setNestedScrollingEnabled(false)
                                                    mAdapter.setNewData(
                                                        listData1
                                                    )
                                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                                    helper.setBackgroundRes(
                                                        R.id.tv_control,
                                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                    )
                                                }
                                            })
                                    } else {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )

                                    }
                                }
                            }
                        }
                    }
                }

                // Puts the right-arrow icon on rb2 rows whose tap navigates; the conditions mirror
                // the navigating branches of the click handler above, so changing one side needs
                // the same change on the other.
                if (!rb1.isChecked){
                    if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)) {
                        if (dateType == 1) {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                        }
                    } else {
                        if (!Utils.isNullAndT(adapterVehicleId)) {
                            if (dateType == 2) {
                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                            } else if (level != 1) {
                                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                            }
                        } else if (!Utils.isNullAndT(adapterDeptId) && dateType == 1) {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                        }
                    }
                }


                // The summary row takes no clicks, so its control icon is blanked with a color
                // background.
                if (item.name == "合计") {
                    helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                }
            }
        }

        /**
         * GETs the sub-table for one row with a progress dialog. The listener is called only when
         * the reply's success flag is true; on failure or an unsuccessful reply the dialog closes
         * and the row stays as it was.
         */
        fun getNetOk(
            time: String,
            deptId: String?,
            vehicleId: String?,
            type: Int,
            listListener: GetNetOkListener
        ) {
            UtilsKotlin.showProgressDialog(mContext)
            val url =
                LuYunServiceApi.BASE_URL + "/blade-work/workapp/table"

            val map: MutableMap<String, Any> = HashMap()
            map["startTimeStr"] = time
            map["type"] = type.toString()
            // deptId and vehicleId are added only when isNullAndT does not flag them, so an unset
            // filter is left out of the query.
            if (!Utils.isNullAndT(deptId)) map["deptId"] = deptId!!
            if (!Utils.isNullAndT(vehicleId)) map["vehicleId"] = vehicleId!!

            OkhttpUtil.okHttpGet(
                url,
                map,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call?, e: Exception?) {
                        UtilsKotlin.dismissProgressDialog()
                    }

                    override fun onResponse(response: String?) {
                        UtilsKotlin.dismissProgressDialog()
                        // A null body is parsed as an empty object, whose missing success flag
                        // reads as false, so nothing is delivered.
                        val domain = JSONObject(response ?: "{}")
                        // The data field is read back as a JSON string and parsed by Gson into a
                        // list of rows through a TypeToken, since a generic list type cannot be
                        // passed as a plain class.
                        if (domain.optBoolean("success")) {
                            val listData: List<BusinessDispatchStatsData> =
                                Gson().fromJson(
                                    domain.optString("data"),
                                    object :
                                        TypeToken<List<BusinessDispatchStatsData>>() {}.type
                                )
                            listListener.OnReault(listData)
                        }
                    }
                }
            )
        }

        /**
         * Same request pattern as getNetOk but for one order's detail object; the listener also
         * runs only when success is true.
         */
        fun getNetOkDetail(
            s: String?,
            vehicleId: String?,
            listListener: GetNetOkDetailListener
        ) {
            UtilsKotlin.showProgressDialog(mContext)
            val url =
                LuYunServiceApi.BASE_URL + "/blade-work/depatchvehicle/detailForApp"

            val map: MutableMap<String, Any> = HashMap()
            // The order id and vehicleId are each left out when isNullAndT flags them.
            if (!Utils.isNullAndT(s)) map["id"] = s!!
            if (!Utils.isNullAndT(vehicleId)) map["vehicleId"] = vehicleId!!

            OkhttpUtil.okHttpGet(
                url,
                map,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call?, e: Exception?) {
                        UtilsKotlin.dismissProgressDialog()
                    }

                    override fun onResponse(response: String?) {
                        UtilsKotlin.dismissProgressDialog()
                        val domain = JSONObject(response ?: "{}")
                        if (domain.optBoolean("success")) {
                            val mData: DepatchVehicleDetailData =
                                Gson().fromJson(
                                    domain.optString("data"),
                                    DepatchVehicleDetailData::class.java
                                )
                            listListener.OnReault(mData)
                        }
                    }
                }
            )
        }
    }

    /**
     * Callback for getNetOk, called only with a successfully parsed list.
     */
    interface GetNetOkListener {
        fun OnReault(listData: List<BusinessDispatchStatsData>)
    }

    /**
     * Callback for getNetOkDetail, called only with a successfully parsed detail.
     */
    interface GetNetOkDetailListener {
        fun OnReault(mData: DepatchVehicleDetailData)
    }

    /**
     * Sets up the adjust, cancel and stop actions inside an expanded order. Nothing changes unless
     * the user is ADMIN or the order's dept matches the app's dept; then two menu-permission
     * lookups set the button visibility, and ll_bottom shows whenever either button is visible.
     */
    fun setButtonVisible(
        isDelete: Boolean,
        mContext: Context,
        itMain: DepatchVehicleDetailData,
        helper: BaseViewHolder,
        item: BusinessDispatchStatsData)
    {
        val tvAjust = helper.getView<View>(R.id.tv_adjust)
        val tvCancel = helper.getView<View>(R.id.tv_cancel)
        val tvStop = helper.getView<TextView>(R.id.tv_stop)
        val llBottom = helper.getView<View>(R.id.ll_bottom)
        if (getApplicationUserType() == UserType.ADMIN || itMain.deptId == getApplicationDeptId()) {
            // When isDelete is true the adjust lookup is skipped, so tv_adjust keeps its current
            // visibility, and the cancel callback treats adjust as hidden when it computes
            // ll_bottom.
            if (!isDelete) CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "adjust_depatch",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(isHave: Boolean, name: String?) {
                        tvAjust.setVisibility(if (isHave) View.VISIBLE else View.GONE)
                        llBottom.setVisibility(if (isHave || tvCancel.visibility == View.VISIBLE) View.VISIBLE else View.GONE)
                    }
                })
            // Each lookup callback recomputes ll_bottom from its own result and the other button's
            // current visibility, so the outcome does not depend on which lookup answers first.
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "cancel_depatch",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(isHave: Boolean, name: String?) {
                        tvCancel.setVisibility(if (isHave) View.VISIBLE else View.GONE)
                        llBottom.setVisibility(if (isHave || (!isDelete && tvAjust.visibility == View.VISIBLE)) View.VISIBLE else View.GONE)
                    }
                })
            // Sources "1" and "2" both open BusinessDispatchCreateActivity with the row id; any
            // other source makes the tap do nothing.
            tvAjust.setOnClickListener {
                if (itMain.source == "1") {
                    val intent =
                        Intent(mContext, BusinessDispatchCreateActivity::class.java)
                    intent.putExtra("id", item.id)
                    mContext.startActivity(intent)
                } else if (itMain.source == "2") {
                    val intent =
                        Intent(mContext, BusinessDispatchCreateActivity::class.java)
                    intent.putExtra("id", item.id)
                    mContext.startActivity(intent)
                }
            }
            // After confirmation, opens the progress dialog and asks the view model to cancel; the
            // mInsert observer then finishes the activity on success, and errMsg shows any
            // failure.
            tvCancel.setOnClickListener {
                showDialog(
                    "确定删除？",
                    "",
                    { _, _ ->
                        showProgressDialog()
                        mViewModel.checkProcessDepatchCancel(item.id!!)
                    }
                ) { _, _ -> }
            }
            // Same confirm-then-request flow as cancel, for ending the order.
            tvStop.setOnClickListener {
                showDialog("确定要结束回单？", "",
                    { _, _ ->
                        showProgressDialog()
                        mViewModel.checkProcessDepatchStop(item.id!!)
                    }) { _, _ -> }
            }
        }
    }

    /**
     * Binds one dispatch order's full detail: task locations, amounts, completion rate, status and
     * the nested vehicle rows. Used for the single-vehicle daily rb2 list and for every expanded
     * sub-list.
     */
    class MyAdapter2 :
        BaseAbstractAdapter<BusinessDispatchStatsData, BaseViewHolder?>(R.layout.item_dispatch_vehicle_detail2) {
        override fun convert(helper: BaseViewHolder?, item: BusinessDispatchStatsData?) {
            if (helper != null && item != null) {

                val mAdapter = BusinessDispatchDetailActivity.MyAdapter5()
                val rv_task_location = helper.getView<RecyclerView>(R.id.rv_task_location)
                val ll_task_location = helper.getView<LinearLayout>(R.id.ll_task_location)
                val ll_new_task_container =
                    helper.getView<LinearLayout>(R.id.ll_new_task_container)
                val tv_task_location = helper.getView<TextView>(R.id.tv_task_location)
                rv_task_location.layoutManager =
                    LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                rv_task_location.adapter = mAdapter
                rv_task_location.setHasFixedSize(true)
                rv_task_location.isNestedScrollingEnabled = false
                // Location lists only apply when settleType is "1" or "2"; transportContent "1"
                // hides the location block, while other contents get the unit and settleType
                // copied into each otherCusts entry before binding.
                if (item.settleType == "1" || item.settleType == "2") {
                    if (item.transportContent == "1") {
                        ll_task_location.visibility = View.GONE
                        ll_new_task_container.visibility = View.VISIBLE
                    } else {
                        for(itDetail in item.otherCusts){
                            itDetail.transportUnit=item.transportUnitName
                            itDetail.settleType=item.settleType
                        }

                        // settleOption "0" labels the list as loading points and "1" as unloading
                        // points; other values keep the existing text.
                        if (item.settleOption == "0") {
                            tv_task_location.text = "装货地点:"
                        } else if (item.settleOption == "1") {
                            tv_task_location.text = "卸货地点:"
                        }
                        ll_new_task_container.visibility = View.VISIBLE
                    }
                    mAdapter.setNewData(item.otherCusts)
                }
                else {
                    ll_new_task_container.visibility = View.GONE
                }
                // Completion percent is realBusinessAmount / depatchVehicleAmount rounded to two
                // places, ×100, with trailing zeros stripped: 150 / 200 gives 0.75, then 75.00,
                // then "75". A zero plan amount skips it, and any parse or divide exception leaves
                // diff null, so the label shows just the percent sign.
                var diff: String? = null
                try {
                    if (item.depatchVehicleAmount?.toDouble() != 0.0) {
                        diff = item.realBusinessAmount?.let { BigDecimal(it) }
                            ?.divide(
                                item.depatchVehicleAmount?.let { BigDecimal(it) },
                                2,
                                RoundingMode.HALF_UP
                            )
                            ?.multiply(BigDecimal("100"))
                            ?.stripTrailingZeros()?.toPlainString()
                    }
                } catch (e: java.lang.Exception) {
                }
                helper.setText(2131364234, "派车单号:${item.depatchVehicleNo}")
                    .setText(R.id.tv_detail, "完成率${diff ?: ""}%")
                    .setText(R.id.tv_khmc, item.customerName)
                    .setText(R.id.tv_jpsx, "${item.createUserName} ${item.createUserPhone}")
                    .setText(R.id.tv_ysnr, item.transportContentName)
                    .setText(R.id.tv_cysl, "${item.contractResidue?.toDouble()?.toInt()}${item.transportUnitName}")
                    .setText(R.id.tv_yjdj, "${item.depatchVehiclePrice}元/${if (item.settleType == "1")  "趟" else if (item.settleType == "2") item.transportUnitName else "台班"}")
                    .setText(R.id.tv_dd, item.settlePlaceAddressName)
                    .setText(R.id.tv_xhdd, item.unloadAddressName)
                    .setText(R.id.tv_jpsj, item.createTime)
                    .setText(R.id.tv_qysj, item.startTime)
                    .setText(R.id.tv_jgsj, item.endTime)
                    .setText(R.id.tv_bz, item.remark)
                    .setText(R.id.tv_jhtang, "${item.depatchVehicleNum}趟")
                    .setText(R.id.tv_jhliang, "${item.depatchVehicleVolume?.toDouble()?.toInt()}${item.transportUnitName}")
                    .setText(R.id.tv_jhyuan, "${item.depatchVehicleAmount?.toDouble()?.toInt()}元")
                    .setText(R.id.tv_wctang, "${item.realTrips}趟")
                    .setText(R.id.tv_wcliang, "${item.realQuantity?.toDouble()?.toInt()}${item.transportUnitName}")
                    .setText(R.id.tv_wcyuan, "${item.realBusinessAmount?.toDouble()?.toInt()}元")
                // settleType "3" relabels the location and price captions and hides the bottom,
                // remaining-quantity, settlement and location sections.
                if (item.settleType == "3") {
                    helper.setText(R.id.tv_task_location, "任务地点：")
                        .setText(2131364648, "单价：")
                        .setText(R.id.tv_task_location, "任务地点：")
                        .setGone(R.id.ll_bottom2, false)
                        .setGone(R.id.tv_cysl, false)
                        .setGone(R.id.ll_js, false)
                        .setGone(R.id.ll_task_location, false)
                }
                // Status 0 and 3 are red, 1 and 2 blue, and 4 clears the text; any other value
                // leaves whatever the view last showed.
                when (item.status) {
                    0 -> {
                        helper.setText(R.id.tv_zhuangtai, "已取消")
                            .setTextColor(R.id.tv_zhuangtai, ContextCompat.getColor(mContext, R.color.red))
                    }
                    1, 2 -> {
                        helper.setText(R.id.tv_zhuangtai, "进行中")
                            .setTextColor(R.id.tv_zhuangtai, ContextCompat.getColor(mContext, R.color.blue))
                    }
                    3 -> {
                        helper.setText(R.id.tv_zhuangtai, "已结束")
                            .setTextColor(R.id.tv_zhuangtai, ContextCompat.getColor(mContext, R.color.red))
                    }
                    4 -> {
                        helper.setText(R.id.tv_zhuangtai, "")

                    }
                }
                // The nested vehicle rows reuse BusinessDispatchDetailActivity.MyAdapter, rebuilt
                // on every bind.
                val mAdapter11 = BusinessDispatchDetailActivity.MyAdapter()
                val rv_bottom = helper.getView<RecyclerView>(R.id.rv_data)
                rv_bottom.layoutManager =
                    LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                rv_bottom.adapter = mAdapter11
                mAdapter11.setNewData(item.depatchVehicleDtls)
            }
        }
    }
    /**
     * Binds a Record33 order summary for rv_data in the normal rb2 flow; a tap on tv_detail opens
     * BusinessDispatchDetailActivity for its id.
     */
    class MyAdapter : BaseAbstractAdapter<Record33, BaseViewHolder?>(R.layout.item_dispatch_manage) {
        override fun convert(helper: BaseViewHolder?, item: Record33?) {
            if (helper != null && item != null) {
                // The amounts arrive as strings and are parsed straight into BigDecimal and later
                // into Double, so each must be a valid number.
                val a = BigDecimal(item.realBusinessAmount)
                val b = BigDecimal(item.depatchVehicleAmount)
                var wcl: String
                // compareTo ignores scale, so "0" and "0.00" both count as zero and leave the rate
                // empty; otherwise 150/200 gives 0.75, then 75.00, before formatting.
                if (b.compareTo(BigDecimal.ZERO) != 0) {
                    wcl = NumUtils.getLongString(
                        a.divide(
                            b,
                            2,
                            RoundingMode.HALF_UP
                        ).multiply(BigDecimal("100"))
                    )
                } else {
                    wcl = ""
                }
                helper.setText(2131364234, "派车单号${item.depatchVehicleNo}")
                    .setText(R.id.tv_khmc, item.customerName)
                    .setText(R.id.tv_lxdh, item.createUserPhone)
                    .setText(R.id.tv_ysnr, item.transportContentName)
                    .setText(R.id.tv_jpsx, item.createUserName)
                    .setText(R.id.tv_jpsj, item.createTime)
                    .setText(R.id.tv_qysj, item.startTime)
                    .setText(R.id.tv_wcl, "完成率$wcl%")
                    .setText(R.id.tv_jihuatang, "${item.depatchVehicleNum}趟")
                    .setText(
                        R.id.tv_jihualiang,
                        "${java.lang.Double.parseDouble(item.depatchVehicleVolume).toInt()}${item.transportUnitName}"
                    )
                    .setText(
                        R.id.tv_jihuayuan,
                        "${java.lang.Double.parseDouble(item.depatchVehicleAmount).toInt()}元"
                    )
                    .setText(R.id.tv_wanchengtang, "${item.realTrips}趟")
                    .setText(
                        R.id.tv_wanchengliang,
                        "${java.lang.Double.parseDouble(item.totalNum).toInt()}${item.transportUnitName}"
                    )
                    .setText(
                        R.id.tv_wanchengyuan,
                        "${java.lang.Double.parseDouble(item.realBusinessAmount).toInt()}元"
                    )
                // Opens the full order screen, passing only the record id.
                helper.setOnClickListener(R.id.tv_detail) { v: View? ->
                    val intent =
                        Intent(mContext, BusinessDispatchDetailActivity::class.java)
                    intent.putExtra("id", item.id)
                    mContext.startActivity(intent)
                }
                // Status is compared as a string here, unlike the integer status in MyAdapter2,
                // but the labels and colors match: "0" and "3" red, "1" and "2" blue, "4" clears
                // the text.
                if (item.status== "0") {
                    helper.setText(R.id.tv_zhuangtai, "已取消")
                        .setTextColor(
                            R.id.tv_zhuangtai,
                            ContextCompat.getColor(mContext, R.color.red)
                        )
                } else if (item.status== "1" || item.status== "2") {
                    helper.setText(R.id.tv_zhuangtai, "进行中")
                        .setTextColor(
                            R.id.tv_zhuangtai,
                            ContextCompat.getColor(mContext, R.color.blue)
                        )
                } else if (item.status== "3") {
                    helper.setText(R.id.tv_zhuangtai, "已结束")
                        .setTextColor(
                            R.id.tv_zhuangtai,
                            ContextCompat.getColor(mContext, R.color.red)
                        )
                } else if (item.status== "4") {
                    helper.setText(R.id.tv_zhuangtai, "")
                }
            }
        }
    }
}
