/*
 * Shows repair statistics for one date as a pie chart of total cost per row and an expandable
 * table, grouped either by vehicle (rb1) or by repair staff (rb2). initData2 derives a groupBy
 * type from the checked button and the ids stored by setBundleData, and asks TyreViewModel for
 * rows. startObserve hands the result to setTable, which draws the chart and prepends a 合计 total
 * row. Tapping a table row does one of three things: it fetches child rows through getNetOk and
 * nests a new MyAdapter1 inside that row, it opens another RepairStatsActivity, or it calls
 * setDayData on the host activity. Values from setBundleData only reach the date label and the
 * adapter if it runs before initView.
 */
package com.norverex.assistant.mp.ui.home.repair.fragments

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.data.datas.RepairStatsDataNewBean
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.repair.activities.RepairStatsActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_repair_stats_new1.*

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment bound to activity_repair_stats_new1; the synthetic view references such as rb1, rb2,
 * piechart, rv_data and textview_date come from that layout. The filter state lives in the private
 * fields below. The inner adapter reads several of them, and rb1, only when a row is clicked, so
 * later changes affect drill-down from rows already on screen.
 */
class RepairStatsFragment :
    XBaseFragment<TyreViewModel>() {
    /**
     * Rows last passed to setTable. It is the same list object that receives the total row at
     * index 0, so afterwards it holds one more entry than the server sent. Being lateinit, reading
     * it before the first result arrives throws.
     */
    lateinit var mData: List<RepairStatsDataNew>
    /**
     * Date granularity: 1 formats and steps the date by day, 2 by month, and any other value by
     * year. The adapter also uses it to decide between "day" and "month" child rows.
     */
    private var dateType = 0
    private var level: Int = 0
    /**
     * Optional filters; initData2 turns blank values of deptId, vehicleId and userId into null so
     * the request leaves them out and the type choice treats them as absent.
     */
    private var deptId:String?=null
    private var vehicleId:String?=null
    private var userId:String?=null
    private var repairDept:String?=null
    /**
     * Prefixed to the table heading in configDateTypeViews; a null value is printed as the text
     * null by the string concatenation there.
     */
    private var name: String? = ""
    private var title: String? = ""
    private var rb1Check:Boolean = true  //是否面包屑按车
    private var dateTime:String = "" //日期

    /**
     * Stores the launch parameters of this page. configDateTypeViews and initView read them once
     * while the view is set up, so they take effect only if this is called first. A null dateTime
     * is stored as an empty string, which makes the date label fall back to the current date.
     */
    fun setBundleData(dateType: Int, level: Int, deptId:String?, repairDept:String?, vehicleId:String?, userId:String?, name: String?, title: String?, rb1Check: Boolean, dateTime:String?){
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.repairDept = repairDept
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        this.title = title
        this.rb1Check = rb1Check
        this.dateTime = dateTime ?: ""

    }

    /**
     * Both observers close the progress dialog opened by initData2. The data is cast to
     * MutableList because setTable inserts the total row into the same list. Error messages are
     * shown as a toast only when not null.
     */
    override fun startObserve() {
        mViewModel.run {
            mRepairStatsDataNew.observe(this@RepairStatsFragment) { data ->
                dismissProgressDialog()
                setTable(data as MutableList<RepairStatsDataNew>)
            }
            errMsg.observe(this@RepairStatsFragment) { msg ->
                dismissProgressDialog()
                msg?.let { showToastMessage(it) }
            }
        }

    }

    /**
     * Draws the chart from the raw rows first, then sums the columns and inserts the total row, so
     * the 合计 row never becomes a pie slice. Example: two rows with repairTimes 3 and 2 and
     * gsAmount 100.0 and 50.0 give a total row with 5 repairs and a gsAmount sum of 150.0. The
     * list passed in is changed in place.
     */
    fun setTable(mData: MutableList<RepairStatsDataNew>) {
        this.mData = mData
        setJKBJFX(this.mData)
        // Running sums over all rows; repairTimes is added up as an Int, the other three columns
        // as Doubles before Utils.doubleFun2 is applied to them.
        var tiems = 0
        var qty = 0.0
        var amount1 = 0.0
        var amount2 = 0.0
        mData.forEach {
            tiems += it.repairTimes
            qty += it.clQty
            amount1 += it.gsAmount
            amount2 += it.clAmount
        }
        // Index 0 keeps the total on top. The adapter recognises this row by its name 合计, ignores
        // clicks on it and gives it no control icon.
        mData.add(
            0,
            RepairStatsDataNew(Utils.doubleFun2(amount2), Utils.doubleFun2(qty), "合计", "", Utils.doubleFun2(amount1), tiems, "")
        )
        // Replaces the adapter's rows with this list, total row included.
        mAdapter1.setNewData(mData)
    }

    /**
     * Builds one pie slice per row with the value gsAmount + clAmount. When all rows together sum
     * to 0.0, which includes an empty list, the chart is cleared and shows its no-data state
     * instead.
     */
    fun setJKBJFX(resultJKBJFX: List<RepairStatsDataNew>) {
        val entryDate = mutableListOf<PieEntryElement2>()

        var xAmount = 0.0  //所有费用综合

        val size = resultJKBJFX.size
        for (index in 0 until size) {
            // Example: rows of 120.5 + 30.0 and 0.0 + 9.5 give xAmount 160.0, so the chart is
            // drawn with two slices.
            xAmount += resultJKBJFX[index].gsAmount + resultJKBJFX[index].clAmount
        }
        if (xAmount == 0.0) {
            // Clearing the data and then calling notifyDataSetChanged and invalidate removes
            // slices left from a previous date before the no-data state is set.
            piechart.setData(null)
            piechart.notifyDataSetChanged()
            piechart.invalidate()
            piechart?.let { it1 -> Utils.setPieChartNodata(it1) }
            return
        }

        // Each slice carries the row name, or an empty label when the name is null. The amount
        // passed through NumUtils.getLongString serves both as the float value and as the shown
        // text, and every slice gets the same color resource.
        for (index in 0 until size) {
            val amount = resultJKBJFX[index].gsAmount + resultJKBJFX[index].clAmount
            entryDate.add(
                PieEntryElement2(
                    resultJKBJFX[index].name?:"",
                    NumUtils.getLongString(amount).toFloat(),
                    NumUtils.getLongString(amount),
                    colorInt = R.color.repairViolet1
                )
            )
        }

        // basicConfigPieChart applies the shared chart setup together with the entries.
        piechart?.let{it1 -> basicConfigPieChart(it1, entryDate) }

    }

    /**
     * Receives the grouping choice posted as RepairStatsFragment3.EventBusRepairStatsCheck, on the
     * main thread. num 1 checks rb1, any other value checks rb2, and the table is then reloaded
     * for that grouping. Events arrive only while the fragment is registered, from initView until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mEventBusRepairStatsCheck: RepairStatsFragment3.EventBusRepairStatsCheck){
        if(mEventBusRepairStatsCheck.num == 1){
            rb1.isChecked = true
        }else{
            rb2.isChecked = true
        }
        initData2()
    }

    /**
     * Registers for events, sets the chart's empty state, wires the date controls and the table,
     * then starts the menu permission lookup whose callback triggers the first load.
     */
    override fun initView() {
        // Paired with unregister in onDestroy; EventBus throws if the same object is registered a
        // second time.
        EventBus.getDefault().register(this)
        Utils.setPieChartNodata(piechart)
        configDateTypeViews()
        //车横式列表
        rv_data.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
        rv_data.adapter = mAdapter1
        rv_data.setHasFixedSize(true)
        // With nested scrolling off, this list scrolls together with its parent instead of on its
        // own.
        rv_data.isNestedScrollingEnabled = false


        // The adapter was constructed together with the fragment, so it got the ids as they were
        // before setBundleData. Here the current dateType and ids are copied into it, along with
        // the date label it reads when it builds drill-down requests and intents.
        mAdapter1.apply {
            textview_date = requireView().findViewById(R.id.textview_date)
            dateType = this@RepairStatsFragment.dateType
            adapterDeptId = this@RepairStatsFragment.deptId
            adapterVehicleId = this@RepairStatsFragment.vehicleId
            adapterUserId = this@RepairStatsFragment.userId
        }

        // Asks whether the two menu entries are granted. Each button is shown and checked only if
        // its entry is true, and its tag records the result as "1" or "0". initData2 uses these
        // tags to skip loading when neither grouping is allowed, and the first load of the page
        // starts from this callback.
        CacheDataUtilsKotlin.getChildMenuDataIsHave(
            mutableListOf(
                "tab_vehicle",
                "tab_repairman"
            ),
            object : CacheDataUtilsKotlin.GetMenuDataHaveListenerList {
                override fun OnReault(mMapData: Map<String, Boolean>) {
                    if(mMapData["tab_vehicle"] == true){
                        rb1.visibility = View.VISIBLE
                        rb1.isChecked = true
                        rb1.tag = "1"
                    }else{
                        rb1.tag = "0"
                        rb1.isChecked = false
                        rb1.visibility = View.GONE
                    }

                    if(mMapData["tab_repairman"] == true){
                        rb2.visibility = View.VISIBLE
                        rb2.isChecked = true
                        rb2.tag = "1"
                    }else{
                        rb2.tag = "0"
                        rb2.isChecked = false
                        rb2.visibility = View.GONE
                    }

                    // When both groupings are allowed, the stored rb1Check decides which button is
                    // checked. Once a vehicle or user is already selected, the other button is
                    // hidden, so a drilled-down page cannot switch grouping. Example: both
                    // allowed, rb1Check false and userId set leaves rb2 checked and visible and
                    // rb1 hidden.
                    if(rb1.tag.toString() == "1" && rb2.tag.toString() == "1"){

                        rb1.isChecked = rb1Check
                        rb2.isChecked = !rb1Check
                        if(!Utils.isNullAndT(vehicleId) || !Utils.isNullAndT(userId)){
                            if(rb1Check){
                                rb1.visibility = View.VISIBLE
                                rb2.visibility = View.GONE
                            }else{
                                rb2.visibility = View.VISIBLE
                                rb1.visibility = View.GONE
                            }
                        }
                    }

                    initData2()
                }
            }
        )

        // Clicking either button reloads with the new grouping and records the choice on the host
        // activity.
        rb1.setOnClickListener(){
            initData2()
            setActivityRb1Check(it)
        }
        rb2.setOnClickListener(){
            initData2()
            setActivityRb1Check(it)
        }
    }

    /**
     * Writes true into the host RepairStatsActivity's rb1Check when rb1 was clicked and false for
     * rb2; under any other activity it does nothing.
     */
    private fun setActivityRb1Check(view: View){
        if(activity is RepairStatsActivity)
            (activity as RepairStatsActivity).rb1Check = (view == rb1)
    }

    /**
     * Layout that the synthetic view imports resolve against.
     */
    override fun getContentView(): Int = R.layout.activity_repair_stats_new1
    /**
     * Left empty: loading starts from the permission callback in initView and later from user
     * actions, all through initData2.
     */
    override fun initData() {
    }

    /**
     * Unregisters from EventBus so events stop reaching this fragment once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Tells the base class to create a TyreViewModel as mViewModel, which initData2 and
     * startObserve use.
     */
    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java

    /**
     * Sets the heading and the initial date text, then wires the previous and next arrows and the
     * date label. The text of textview_date is the only store of the selected date: initData2, the
     * arrows and the adapter all read it back. It must therefore stay in the pattern that matches
     * dateType.
     */
    private fun configDateTypeViews() {
        textview_description.text = name + "维修信息统计表"
        // Formats the current time as yyyy-MM-dd for dateType 1, yyyy-MM for 2 and yyyy otherwise.
        // A non-blank dateTime from setBundleData then replaces that text.
        if (dateType == 1){
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if(dateType == 2){
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        if(!Utils.isNullAndT(dateTime)){
            textview_date.text = dateTime
        }
        // Steps the date one unit back: a day for dateType 1, a month for 2 and a year for
        // anything else. It parses and re-formats with the matching pattern, then reloads.
        // fastClick(1) from the base class filters rapid taps.
        linearLayout_left.setOnClickListener {
            if(fastClick(1)){
                if (dateType == 1){
                    val sDate = textview_date.text.toString()
                    val dataStr = Utils.nextDate(
                        sDate,
                        "yyyy-MM-dd",
                        Calendar.DATE,
                        -1
                    )
                    textview_date.text = dataStr
                    initData2()
                } else if (dateType == 2) {
                    val sDate = textview_date.text.toString()
                    val dataStr = Utils.nextDate(
                        sDate,
                        "yyyy-MM",
                        Calendar.MONTH,
                        -1
                    )
                    textview_date.text = dataStr
                    initData2()
                }
                else {
                    val sDate = textview_date.text.toString()
                    val dataStr = Utils.nextDate(
                        sDate,
                        "yyyy",
                        Calendar.YEAR,
                        -1
                    )
                    textview_date.text = dataStr
                    initData2()
                }
            }
        }
        // Same as the left arrow, but it moves one unit forward with the same pattern and field
        // for each dateType before reloading.
        linearLayout_right.setOnClickListener {
            if(fastClick(1)){
                if (dateType == 1){
                    val sDate = textview_date.text.toString()
                    val dataStr = Utils.nextDate(
                        sDate,
                        "yyyy-MM-dd",
                        Calendar.DATE,
                        1
                    )
                    textview_date.text = dataStr
                    initData2()
                } else if(dateType == 2){
                    val sDate = textview_date.text.toString()
                    val dataStr = Utils.nextDate(
                        sDate,
                        "yyyy-MM",
                        Calendar.MONTH,
                        1
                    )
                    textview_date.text = dataStr
                    initData2()
                } else {
                    val sDate = textview_date.text.toString()
                    val dataStr = Utils.nextDate(
                        sDate,
                        "yyyy",
                        Calendar.YEAR,
                        1
                    )
                    textview_date.text = dataStr
                    initData2()
                }
            }
        }
        // Opens the picker on textview_date with the current dateType. The callback ignores its
        // argument and reloads; initData2 takes the date from the label, not from that argument.
        textview_date.setOnClickListener {
            if(fastClick(1)){
                showTimePicketPicker(
                    textview_date, dateType, object: BaseFragment.PickerListener{
                        override fun OnReault(dateTime: String) {
                            initData2()

                        }
                    }
                )
            }
        }

    }
    /**
     * Chooses the groupBy type for the current button and ids and sets the first column heading to
     * match. It then requests rows from the ViewModel for the date in the label, and the result
     * arrives through startObserve.
     */
    fun initData2(){
        // Returns early only when both tags are "0", that is when the permission lookup allowed
        // neither grouping; no progress dialog is shown in that case.
        if(rb1.tag.toString() == "0" && rb2.tag.toString() == "0")return
        showProgressDialog()
        // Normalising blank ids to null makes the request omit them and keeps the isNotNull checks
        // below consistent with it.
        if(Utils.isNullAndT(deptId))deptId = null
        if(Utils.isNullAndT(vehicleId))vehicleId = null
        if(Utils.isNullAndT(userId))userId = null
        // By vehicle: no dept gives "dept" and a dept gives "vehicle". A vehicleId makes it "day"
        // for dateType 2 and "month" otherwise, and a userId gives "vehicle" unless a vehicleId is
        // also set. By staff: no dept gives "repairDept", a dept gives "user", and a userId gives
        // "day" or "month". Example: rb1 checked, deptId "12", no other ids and dateType 2 give
        // "vehicle" with the heading 车号.
        var type = "vehicle"  //查询类型
        if(rb1.isChecked){
            tv_vehicle_num.text = "车队"
            if(Utils.isNotNull(deptId)){
                type = "vehicle"
                tv_vehicle_num.text = "车号"
            }else{
                type = "dept"
            }
            if(Utils.isNotNull(vehicleId)){
                if(dateType == 2){
                    type = "day"
                    tv_vehicle_num.text = "日期"
                }else{
                    type = "month"
                    tv_vehicle_num.text = "月份"
                }
            }
            // Both dateType branches set the same "vehicle" type and heading; only a vehicleId
            // turns this into a date grouping.
            if(Utils.isNotNull(userId)){
                if(dateType == 2){
                    type = "vehicle"
                    tv_vehicle_num.text = "车号"
                }else{
                    type = "vehicle"
                    tv_vehicle_num.text = "车号"
                }
                if(Utils.isNotNull(vehicleId)){
                    if(dateType == 2){
                        type = "day"
                        tv_vehicle_num.text = "日期"
                    }else{
                        type = "month"
                        tv_vehicle_num.text = "月份"
                    }
                }
            }
        }else{
            tv_vehicle_num.text = "部门"
            if(!Utils.isNullAndT(deptId)){
                type = "user"
                tv_vehicle_num.text = "姓名"
            }else{
                type = "repairDept"
            }
            if(!Utils.isNullAndT(userId)){
                if(dateType == 2){
                    type = "day"
                    tv_vehicle_num.text = "日期"
                }else{
                    type = "month"
                    tv_vehicle_num.text = "月份"
                }
            }
        }

        // A vehicleId forces a date grouping in the staff view as well, overriding the choice made
        // above.
        if(rb2.isChecked && !Utils.isNullAndT(vehicleId)){
            if(dateType == 2){
                type = "day"
                tv_vehicle_num.text = "日期"
            }else{
                type = "month"
                tv_vehicle_num.text = "月份"
            }
        }

        // The ids are sent after normalising; repairDept is passed as stored, without the
        // blank-to-null step.
        mViewModel.checkProcessRepairTJFXNew(type, textview_date.text.toString(),deptId,vehicleId,userId, repairDept)
    }

    //新表格1
    var mAdapter1 = MyAdapter1(1,deptId,vehicleId,userId)
    /**
     * Table adapter for the top-level table and for every nested table created when a row expands.
     * As an inner class it reads the fragment's rb1, userId and vehicleId when a row is clicked.
     * Its own ids, level, name and carType describe the rows it holds, and a child adapter
     * receives copies of them from its parent row. The fragment's instance starts with dateType 1
     * and the ids present at construction, which initView then overwrites.
     */
    inner class MyAdapter1(var dateType:Int,var adapterDeptId: String?,var adapterVehicleId: String?,var adapterUserId: String?): BaseAbstractAdapter<RepairStatsDataNew, BaseViewHolder> (R.layout.item_repair_stats_new1){
        // Time of the last accepted click on this adapter's rows, in milliseconds. It starts at 0,
        // so the first click always passes.
        var lastClick: Long = 0
        // Read when building requests and intents for the selected date; the top adapter gets it
        // in initView, and child adapters get it from their parent.
        lateinit var textview_date: TextView
        // Label of the parent row, used for the name and title extras of pages opened from nested
        // rows.
        var name: String = ""
        // Adapters built by the fragment and by first expansions stay at 1. Month rows expanded
        // into days produce a child with level + 1, and rows at that level open pages instead of
        // expanding.
        var level:Int = 1
        var adapterRepairDeptId: String? = null
        // carType of the parent vehicle row, forwarded in the intents opened from nested date
        // rows.
        var carType: String? = null
        // Refuses clicks within 1000 ms of the last accepted one. Example: with a click accepted
        // at 5000, one at 5800 gives 800, which is at most 1000, so it is refused and lastClick
        // stays 5000; a click at 6100 is accepted.
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }

        // Binds one row and decides what a tap on it does. The outcome depends on the role, on
        // which ids this adapter holds, and on dateType and level. A tap either expands a nested
        // list fetched once through getNetOk, toggles a list already fetched, opens a new
        // RepairStatsActivity for a narrower view, or asks the host activity to show one day.
        override fun convert(helper: BaseViewHolder?, item: RepairStatsDataNew?) {
            if(helper == null || item == null)return
            // Holders are never recycled, so the nested rv_data with its own adapter stays with
            // this row instead of turning up under another row after scrolling.
            helper.setIsRecyclable(false)
            val rvData = helper.getView<RecyclerView>(R.id.rv_data)

            // Amounts go through NumUtils.getLongString, and the last column is gsAmount +
            // clAmount, the same value the pie slice uses. setGone shows rv_data when rvVisible is
            // true and hides it otherwise, and the toggle icon follows the same flag.
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_repair_num, item.repairTimes.toString())
                .setText(R.id.tv_repair_money, NumUtils.getLongString(item.gsAmount) .toString())
                .setText(R.id.tv_pair_num, NumUtils.getLongString(item.clQty) .toString())
                .setText(R.id.tv_pair_money, NumUtils.getLongString(item.clAmount) .toString())
                .setText(R.id.tv_all_money, NumUtils.getLongString(item.gsAmount + item.clAmount))
                .setGone(R.id.rv_data, item.rvVisible)
                .setBackgroundRes(
                    R.id.tv_control,
                    if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                )
                .setOnClickListener(R.id.ll_control) {
                    // The total row and rapid repeat clicks do nothing.
                    if(item.name == "合计" || !fastClick())return@setOnClickListener
                    // Role "4" on a table without a vehicle id, whose rows are vehicles or staff.
                    // With dateType 1 a new page opens for the tapped row; otherwise the row
                    // expands into day rows for dateType 2 and into month rows for any other
                    // value.
                    if(MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)){
                        if (dateType == 1){
                            // The new page gets level 2, dateType 1 and the current date text. rb1
                            // decides whether item.id is sent as vehicleId with carType, or as
                            // userId with repairDept.
                            val intent1 = Intent(mContext, RepairStatsActivity::class.java)
                            if(rb1.isChecked){
                                intent1.putExtra("vehicleId", item.id)
                                intent1.putExtra("deptId", adapterDeptId)
                                intent1.putExtra("carType", item.carType)
                            }else{
                                intent1.putExtra("userId", item.id)
                                intent1.putExtra("deptId", adapterDeptId)
                                intent1.putExtra("repairDept", adapterRepairDeptId)
                            }
                            intent1.putExtra("level", 2)
                            intent1.putExtra("name", item.name)
                            intent1.putExtra("title", item.name+"维修统计")
                            intent1.putExtra("dateType", 1)
                            intent1.putExtra("rb1Check", rb1.isChecked)
                            intent1.putExtra("dateTime", textview_date.text.toString())
                            intent1.putExtra("num", item.repairTimes.toString())
                            mContext.startActivity(intent1)
                        } else if(dateType == 2){
                            // Rows are fetched only while item.mData is null or empty; after that
                            // a tap just toggles rvVisible. An empty result therefore causes a new
                            // request on the next tap.
                            if(item.mData == null || item.mData?.isEmpty() == true){
                                // For the vehicle view, item.id goes as vehicleId and the
                                // fragment's userId is kept. For the staff view, item.id goes as
                                // userId together with the adapter's repairDept. deptId is the
                                // adapter's in both cases.
                                getNetOk(
                                    "day",
                                    textview_date.text.toString(),
                                    if(rb1.isChecked)adapterDeptId else adapterDeptId,
                                    if(rb1.isChecked) item.id else null,
                                    if(rb1.isChecked) userId else item.id,
                                    if(rb1.isChecked) null else adapterRepairDeptId,
                                    object : GetNetOkListener {
                                        override fun OnReault(listData: List<RepairStatsDataNew>?) {
                                            // A null list throws here. The exception lands in the
                                            // catch of getNetOk's onResponse, which shows the
                                            // failure toast, and the row stays collapsed.
                                            item.mData = listData!!.toMutableList()
                                            // The child adapter holds the tapped row's id as its
                                            // vehicle id or user id, so its own rows take the date
                                            // branches below when tapped. It inherits this
                                            // adapter's dateType.
                                            val adapter = MyAdapter1(
                                                dateType,
                                                adapterDeptId,
                                                if(rb1.isChecked)item.id else null,
                                                if(rb1.isChecked)null else item.id
                                            )
                                            adapter.adapterRepairDeptId = adapterRepairDeptId
                                            adapter.textview_date = textview_date
                                            adapter.name = item.name
                                            // A fresh layout manager and adapter are attached when
                                            // the row is first filled. helper is still this row's
                                            // holder, because recycling is off.
                                            rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                            rvData.adapter = adapter
                                            adapter.setNewData(item.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    }
                                )
                            }else{
                                // Data was already fetched, so only the visibility and the icon
                                // flip, without a request.
                                item.rvVisible = !item.rvVisible
                                helper.setGone(R.id.rv_data, item.rvVisible)
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                )
                            }
                        }else{
                            // Same as the day case, but it asks for "month" rows.
                            if(item.mData == null || item.mData?.isEmpty() == true){
                                getNetOk(
                                    "month",
                                    textview_date.text.toString(),
                                    if(rb1.isChecked)adapterDeptId else adapterDeptId,
                                    if(rb1.isChecked) item.id else null,
                                    if(rb1.isChecked) userId else item.id,
                                    if(rb1.isChecked) null else adapterRepairDeptId,
                                    object : GetNetOkListener {
                                        override fun OnReault(listData: List<RepairStatsDataNew>?) {
                                            item.mData = listData!!.toMutableList()
                                            val adapter = MyAdapter1(
                                                dateType,
                                                adapterDeptId,
                                                if(rb1.isChecked) item.id else null,
                                                if(rb1.isChecked) null else item.id
                                            )
                                            adapter.adapterRepairDeptId = adapterRepairDeptId
                                            adapter.textview_date = textview_date
                                            adapter.name = item.name
                                            rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                            rvData.adapter = adapter
                                            adapter.setNewData(item.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    })
                            } else {
                                item.rvVisible = !item.rvVisible
                                helper.setGone(R.id.rv_data, item.rvVisible)
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                )
                            }
                        }
                    }else if(!Utils.isNullAndT(adapterVehicleId)){
                        // This adapter belongs to one vehicle, so its rows are dates and item.id
                        // is a date string. With dateType 2 the rows are days: if the fragment has
                        // no vehicle, a page for that day opens. Otherwise the host activity shows
                        // the day through setDayData, and that cast requires the host to be a
                        // RepairStatsActivity.
                        if(dateType == 2){
                            if(Utils.isNullAndT(vehicleId)){
                                // The day is sent as dateTime with dateType 1; name and carType
                                // come from this adapter, which got them from the parent row.
                                val intent1 = Intent(mContext, RepairStatsActivity::class.java)
                                intent1.putExtra("vehicleId", adapterVehicleId)
                                intent1.putExtra("deptId", adapterDeptId)
                                intent1.putExtra("userId", userId)
                                intent1.putExtra("level", 2)
                                intent1.putExtra("name", name)
                                intent1.putExtra("title", name+"维修统计")
                                intent1.putExtra("dateType", 1)
                                intent1.putExtra("rb1Check", rb1.isChecked)
                                intent1.putExtra("dateTime", item.id)
                                intent1.putExtra("num", item.repairTimes.toString())
                                intent1.putExtra("carType", carType)
                                mContext.startActivity(intent1)
                            }else{
                                (mContext as RepairStatsActivity).setDayData(item.id, rb1.isChecked)
                            }

                        } else if (level == 1){
                            // Month rows at the first level expand into day rows, using the month
                            // in item.id as the request time. The child adapter gets level 2, so
                            // its rows open pages instead of expanding again.
                            if (item.mData == null || item.mData?.isEmpty() == true){
                                getNetOk(
                                    "day",
                                    item.id,
                                    adapterDeptId,
                                    adapterVehicleId,
                                    userId,
                                    null,
                                    object : GetNetOkListener {
                                        override fun OnReault(listData: List<RepairStatsDataNew>?) {
                                            item.mData = listData!!.toMutableList()
                                            val adapter = MyAdapter1(
                                                dateType,
                                                adapterDeptId,
                                                adapterVehicleId,
                                                null
                                            )
                                            adapter.textview_date = textview_date
                                            adapter.carType = item.carType
                                            adapter.name = name
                                            adapter.level = level+1
                                            rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                            rvData.adapter = adapter
                                            adapter.setNewData(item.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    })
                            } else {
                                item.rvVisible = !item.rvVisible
                                helper.setGone(R.id.rv_data, item.rvVisible)
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                )
                            }
                        }else{
                            // Month rows below the first level open a page or call setDayData,
                            // just as day rows do above.
                            if(Utils.isNullAndT(vehicleId)){
                                val intent1 = Intent(mContext, RepairStatsActivity::class.java)
                                intent1.putExtra("vehicleId", adapterVehicleId)
                                intent1.putExtra("deptId", adapterDeptId)
                                intent1.putExtra("userId", userId)
                                intent1.putExtra("level", 2)
                                intent1.putExtra("name", name)
                                intent1.putExtra("title", name+"维修统计")
                                intent1.putExtra("dateType", 1)
                                intent1.putExtra("rb1Check", rb1.isChecked)
                                intent1.putExtra("dateTime", item.id)
                                intent1.putExtra("num", item.repairTimes.toString())
                                intent1.putExtra("carType", carType)
                                mContext.startActivity(intent1)
                            }else{
                                (mContext as RepairStatsActivity).setDayData(item.id, rb1.isChecked)
                            }
                        }
                    } else if(!Utils.isNullAndT(adapterUserId)){
                        // Same scheme for an adapter that belongs to one staff member: day rows
                        // open a page or call setDayData, and month rows at the first level expand
                        // into days.
                        if(dateType == 2){
                            if(Utils.isNullAndT(userId)){
                                // This intent carries the staff ids and repairDept instead of
                                // vehicleId and carType.
                                val intent1 = Intent(mContext, RepairStatsActivity::class.java)
                                intent1.putExtra("userId", adapterUserId)
                                intent1.putExtra("repairDept", adapterRepairDeptId)
                                intent1.putExtra("deptId", adapterDeptId)
                                intent1.putExtra("level", 2)
                                intent1.putExtra("name", name)
                                intent1.putExtra("title", name+"维修统计")
                                intent1.putExtra("dateType", 1)
                                intent1.putExtra("rb1Check", rb1.isChecked)
                                intent1.putExtra("dateTime", item.id)
                                intent1.putExtra("num", item.repairTimes.toString())
                                mContext.startActivity(intent1)
                            }else{
                                (mContext as RepairStatsActivity).setDayData(item.id, rb1.isChecked)
                            }

                        } else if (level == 1){
                            if (item.mData == null || item.mData?.isEmpty() == true){
                                // Requests the days of the month in item.id for this staff member,
                                // without a vehicleId.
                                getNetOk(
                                    "day",
                                    item.id,
                                    adapterDeptId,
                                    null,
                                    adapterUserId,
                                    adapterRepairDeptId,
                                    object : GetNetOkListener {
                                        override fun OnReault(listData: List<RepairStatsDataNew>?) {
                                            item.mData = listData!!.toMutableList()
                                            val adapter = MyAdapter1(
                                                dateType,
                                                adapterDeptId,
                                                null,
                                                adapterUserId
                                            )
                                            // The child adapter receives repairDept, name and
                                            // level + 1 from this one.
                                            adapter.adapterRepairDeptId = adapterRepairDeptId
                                            adapter.name = name
                                            adapter.level = level+1
                                            rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                            rvData.adapter = adapter
                                            adapter.setNewData(item.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    })
                            } else {
                                item.rvVisible = !item.rvVisible
                                helper.setGone(R.id.rv_data, item.rvVisible)
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                )
                            }
                        }else{
                            // Rows below the first level act like the day rows above.
                            if(Utils.isNullAndT(userId)){
                                val intent1 = Intent(mContext, RepairStatsActivity::class.java)
                                intent1.putExtra("userId", adapterUserId)
                                intent1.putExtra("repairDept", adapterRepairDeptId)
                                intent1.putExtra("deptId", adapterDeptId)
                                intent1.putExtra("level", 2)
                                intent1.putExtra("name", name)
                                intent1.putExtra("title", name+"维修统计")
                                intent1.putExtra("dateType", 1)
                                intent1.putExtra("rb1Check", rb1.isChecked)
                                intent1.putExtra("dateTime", item.id)
                                intent1.putExtra("num", item.repairTimes.toString())
                                mContext.startActivity(intent1)
                            }else{
                                (mContext as RepairStatsActivity).setDayData(item.id, rb1.isChecked)
                            }
                        }
                    } else {
                        // No vehicle or user is set on this adapter. Without a dept or repairDept
                        // its rows are departments. The first tap fetches that department's
                        // vehicles ("vehicle", with item.id as deptId) or its staff ("user", with
                        // item.id as repairDept) and nests them.
                        if (Utils.isNullAndT(adapterDeptId) && Utils.isNullAndT(adapterRepairDeptId)) {
                            if(item.mData == null || item.mData?.isEmpty() == true){
                                getNetOk(
                                    if(rb1.isChecked)"vehicle" else "user",
                                    textview_date.text.toString(),
                                    if(rb1.isChecked) item.id else null,
                                    null,
                                    null,
                                    if(rb1.isChecked) null else item.id,
                                    object : GetNetOkListener {
                                        override fun OnReault(listData: List<RepairStatsDataNew>?) {
                                            item.mData = listData!!.toMutableList()
                                            // The child adapter keeps the department as deptId or
                                            // adapterRepairDeptId, which sends taps on its rows to
                                            // the branch below.
                                            val adapter = MyAdapter1(
                                                dateType,
                                                if(rb1.isChecked) item.id else null,
                                                null,
                                                null
                                            )
                                            adapter.adapterRepairDeptId = if(rb1.isChecked) null else item.id
                                            adapter.textview_date = textview_date
                                            adapter.name = item.name
                                            adapter.carType = item.carType
                                            rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                            rvData.adapter = adapter
                                            adapter.setNewData(item.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    })
                            } else {
                                item.rvVisible = !item.rvVisible
                                helper.setGone(R.id.rv_data, item.rvVisible)
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                )
                            }
                        } else {
                            // Rows are vehicles or staff inside a department. dateType 1 opens a
                            // page for the row, dateType 2 expands into days, and any other value
                            // expands into months.
                            if (dateType == 1){
                                val intent1 = Intent(mContext, RepairStatsActivity::class.java)
                                if(rb1.isChecked){
                                    intent1.putExtra("vehicleId", item.id)
                                    intent1.putExtra("deptId", adapterDeptId)
                                }else{
                                    intent1.putExtra("userId", item.id)
                                    intent1.putExtra("deptId", adapterDeptId)
                                    intent1.putExtra("repairDept", adapterRepairDeptId)
                                }

                                intent1.putExtra("level", 2)
                                intent1.putExtra("name", item.name)
                                intent1.putExtra("title", item.name+"维修统计")
                                intent1.putExtra("dateType", 1)
                                intent1.putExtra("rb1Check", rb1.isChecked)
                                intent1.putExtra("dateTime", textview_date.text.toString())
                                intent1.putExtra("num", item.repairTimes.toString())
                                intent1.putExtra("carType", item.carType)
                                mContext.startActivity(intent1)
                            } else if(dateType == 2){
                                if(item.mData == null || item.mData?.isEmpty() == true){
                                    // Here the vehicle view sends no userId, and the staff view
                                    // sends item.id as userId with the adapter's repairDept.
                                    getNetOk(
                                        "day",
                                        textview_date.text.toString(),
                                        if(rb1.isChecked)adapterDeptId else adapterDeptId,
                                        if(rb1.isChecked) item.id else null,
                                        if(rb1.isChecked) null else item.id,
                                        if(rb1.isChecked) null else adapterRepairDeptId,
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: List<RepairStatsDataNew>?) {
                                                item.mData = listData!!.toMutableList()
                                                val adapter = MyAdapter1(
                                                    dateType,
                                                    adapterDeptId,
                                                    if(rb1.isChecked)item.id else null,
                                                    if(rb1.isChecked)null else item.id
                                                )
                                                adapter.adapterRepairDeptId = adapterRepairDeptId
                                                adapter.textview_date = textview_date
                                                adapter.name = item.name
                                                adapter.carType = item.carType
                                                rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                rvData.adapter = adapter
                                                adapter.setNewData(item.mData)
                                                item.rvVisible = true
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )
                                            }
                                        }
                                    )
                                }else{
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                }
                            }else{
                                if(item.mData == null || item.mData?.isEmpty() == true){
                                    // Month variant of the request above, with the same id
                                    // choices.
                                    getNetOk(
                                        "month",
                                        textview_date.text.toString(),
                                        if(rb1.isChecked)adapterDeptId else adapterDeptId,
                                        if(rb1.isChecked) item.id else null,
                                        if(rb1.isChecked) null else item.id,
                                        if(rb1.isChecked) null else adapterRepairDeptId,
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: List<RepairStatsDataNew>?) {
                                                item.mData = listData!!.toMutableList()
                                                val adapter = MyAdapter1(
                                                    dateType,
                                                    adapterDeptId,
                                                    if(rb1.isChecked) item.id else null,
                                                    if(rb1.isChecked)null else item.id
                                                )
                                                adapter.adapterRepairDeptId = adapterRepairDeptId
                                                adapter.textview_date = textview_date
                                                adapter.name = item.name
                                                adapter.carType = item.carType
                                                rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                rvData.adapter = adapter
                                                adapter.setNewData(item.mData)
                                                item.rvVisible = true
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )
                                            }
                                        })
                                } else {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if(item.rvVisible)R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                }
                            }

                        }

                    }
                }
            // rows that open a new page instead of expanding get the right arrow
            if(MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)){
                // For role "4" tables without a vehicle id, rows open pages only with dateType 1,
                // so the arrow icon replaces the expand icon only then.
                if(dateType == 1){
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                }
            }else if(!Utils.isNullAndT(adapterVehicleId)){
                // Vehicle tables: day rows and month rows below level 1 open pages or call
                // setDayData, so they get the arrow.
                if(dateType == 2){
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                }else if(level != 1){
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                }
            }else if(!Utils.isNullAndT(adapterUserId)){
                // Staff tables follow the same rule as vehicle tables.
                if(dateType == 2){
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                }else if(level != 1){
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                }
            }else if((!Utils.isNullAndT(adapterDeptId) || !Utils.isNullAndT(adapterRepairDeptId)) && dateType == 1){
                // Rows inside a department open pages only with dateType 1.
                helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
            }
            // The total row gets a transparent background instead of any icon, overriding the
            // choices above.
            if(item.name == "合计")helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
        }

        // Fetches child rows for an expanded table row directly with OkHttp, not through the
        // ViewModel. groupBy and time are always sent; the ids are optional. The listener runs
        // only for a parsed response with code 200, and failures or other codes just close the
        // progress dialog.
        fun getNetOk(groupBy: String, time: String, deptId: String?, vehicleId: String?, userId: String?, repairDept:String?, listListener: GetNetOkListener) {
            this@RepairStatsFragment.showProgressDialog()
            val url = LuYunServiceApi.BASE_URL + "/blade-parts/repairflow/appStatisticalAnalysis"

            val params: MutableMap<String, Any> = HashMap()
            params["groupBy"] = groupBy
            params["time"] = time
            // Each optional id becomes a parameter only when it is not null; an empty string is
            // still sent.
            deptId?.let { params.put("deptId", it) }
            vehicleId?.let { params.put("vehicleId", it) }
            userId?.let { params.put("userId", it) }
            repairDept?.let { params.put("repairDept", it) }
            //参数
            OkhttpUtil.okHttpGet(
                url,
                params,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    // A failure only closes the dialog and is logged. No callback runs, so the
                    // caller gets no result.
                    override fun onFailure(call: Call, e: Exception) {
                        this@RepairStatsFragment.dismissProgressDialog()
                        Log.e("----onFailure----", e.message.toString())

                    }

                    // The dialog is closed before parsing, so it also closes for codes other than
                    // 200 and for parse errors.
                    override fun onResponse(response: String) {
                        this@RepairStatsFragment.dismissProgressDialog()
                        Log.d("----onResponse----", response)
                        try {
                            // Destructuring takes the bean's first two components, used as the row
                            // list and the status code.
                            val (data, code) = Gson().fromJson(response, RepairStatsDataNewBean::class.java)
                            // Any other code is dropped without a message to the user.
                            if (code == 200) {
                                listListener.OnReault(data)

                            }
                        } catch (e: Exception) {
                            // Exceptions thrown by the JSON parsing or by the listener end here;
                            // they are logged and the user is told.
                            Log.e("----onResponse----", e.message.toString(), e)
                            this@RepairStatsFragment.showToastMessage("数据加载失败")
                        }
                    }
                }
            )
        }

    }

    /**
     * Callback for getNetOk; the list may be null, and every implementation in this adapter
     * dereferences it with !!.
     */
    interface GetNetOkListener {
        fun OnReault(listData: List<RepairStatsDataNew>?)
    }

}
