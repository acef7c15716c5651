/*
 * Shows fuel statistics for one date period as a pie chart plus an expandable table, in one of two
 * modes picked by the radio buttons rb1 and rb2. The host calls setBundleData first; initView then
 * wires date stepping and reads menu permissions to decide which buttons show, and only then calls
 * initData2. initData2 chooses a groupBy and asks the view model to load, and startObserve passes
 * the result to setTable, which relabels the headers, draws the chart and fills MyAdapter1. Table
 * rows either open another FuelStatsActivityNew, hand a day to the host activity, or fetch child
 * rows over HTTP into a nested MyAdapter1. The period text in textview_date is the shared state
 * that every query reads, and EventBus messages from FuelStatsFragment2 keep the radio selection
 * in step.
 */
package com.norverex.assistant.mp.ui.home.fuel.fragments

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.FuelStatsDataNew
import com.norverex.assistant.mp.data.datas.FuelStatsDataNewBean
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.fuel.activitys.FuelStatsActivityNew
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.NoDataPieChart
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * Every field below is read by initView or initData2, so setBundleData must run before the view is
 * built, or the defaults here are used.
 */
class FuelStatsFragment1: XBaseFragment<TyreViewModel>() {

    /**
     * 1 shows and steps the date as "yyyy-MM-dd", 2 as "yyyy-MM", and any other value as "yyyy";
     * the same value picks day or month grouping in initData2 and the adapter.
     */
    private var dateType = 0
    private var level = 0
    /**
     * Prefixed to the description heading, so a name "X" gives "X燃料信息统计表" until setJKBJFX replaces
     * it with the mode-specific title.
     */
    private var name:String? = ""
    private var title:String = ""
    /**
     * initData2 turns a blank value into null, and a non-null value switches rb1 grouping from
     * "dept" to "vehicle".
     */
    private var deptId: String? = null
    private var repairDept:String?=null
    private var vehicleId:String?=null
    /**
     * Used only when both radio buttons are permitted; true checks rb1 and false checks rb2.
     */
    private var rb1Check = true
    /**
     * A non-blank value replaces today's date as the starting period in textview_date.
     */
    private var dateTime:String=""
    /**
     * When set, rb1 grouping becomes "vehicle", rb2 grouping becomes month or day, and the
     * consumption amount column is hidden.
     */
    private var userId:String?=null
    /**
     * Built during field initialization, when deptId, vehicleId and userId are still null, so
     * initView copies the real values onto the adapter afterwards.
     */
    var mAdapter1 = MyAdapter1(1,deptId,vehicleId,userId)

    /**
     * Stores the launch context; a null title or dateTime becomes an empty string, while the other
     * nullable values are kept as given.
     */
    fun setBundleData( dateType: Int,
                       level: Int,
                       deptId: String?,
                       repairDept: String?,
                       vehicleId: String?,
                       userId: String?,
                       name: String?,title: String?,rb1Check: Boolean,dateTime: String?){
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.repairDept = repairDept
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        this.title = title ?: ""
        this.rb1Check = rb1Check
        this.dateTime = dateTime ?: ""
    }
    /**
     * Pairs with the register call in initView, so EventBus stops delivering onGetMessage once the
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun initView() {
        // Registration must come before any FuelStatsFragment2 message is expected, because
        // onGetMessage is only reached through EventBus.
        EventBus.getDefault().register(this)
        // The chart starts in its empty state and stays there until setJKBJFX gets a non-zero
        // total.
        Utils.setPieChartNodata(requireView().findViewById(R.id.piechart))
        configDateTypeViews()
        requireView().findViewById<RecyclerView>(R.id.rv_data).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter1
            setHasFixedSize(true)
            setNestedScrollingEnabled(false)
        }
        mAdapter1.dateType = dateType
        // The adapter keeps this same TextView, and every nested adapter gets it too, so row
        // clicks always read the period the user is looking at.
        mAdapter1.textview_date = requireView().findViewById<TextView>(R.id.textview_date)
        mAdapter1.dateType = dateType
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.adapterUserId = userId
        // Both radio buttons depend on this permission lookup: each gets tag "1" and is shown, or
        // tag "0" and is hidden. initData2 reads those tags, so the first load is started only at
        // the end of this callback.
        CacheDataUtilsKotlin.getChildMenuDataIsHave(
            mutableListOf("tab_vehicle","tab_topUpBoy"),object : CacheDataUtilsKotlin.GetMenuDataHaveListenerList{
                override fun OnReault(
                    mMapData: Map<String, Boolean>
                ) {
                    // A key missing from the map compares as not true, so that button is hidden as
                    // if permission were refused.
                    if (mMapData["tab_vehicle"] == true){
                        requireView().findViewById<RadioButton>(R.id.rb1).setVisibility(View.VISIBLE)
                        requireView().findViewById<RadioButton>(R.id.rb1).setChecked(true)
                        requireView().findViewById<RadioButton>(R.id.rb1).setTag("1")
                    }else{
                        requireView().findViewById<RadioButton>(R.id.rb1).setTag("0")
                        requireView().findViewById<RadioButton>(R.id.rb1).setChecked(false)
                        requireView().findViewById<RadioButton>(R.id.rb1).setVisibility(View.GONE)
                    }

                    if (mMapData["tab_topUpBoy"] == true){
                        requireView().findViewById<RadioButton>(R.id.rb2).setVisibility(View.VISIBLE)
                        requireView().findViewById<RadioButton>(R.id.rb2).setChecked(true)
                        requireView().findViewById<RadioButton>(R.id.rb2).setTag("1")
                    }else{
                        requireView().findViewById<RadioButton>(R.id.rb2).setTag("0")
                        requireView().findViewById<RadioButton>(R.id.rb2).setChecked(false)
                        requireView().findViewById<RadioButton>(R.id.rb2).setVisibility(View.GONE)
                    }

                    // When both are permitted, rb1Check decides the mode, overriding the checks
                    // just made above.
                    if (requireView().findViewById<RadioButton>(R.id.rb1).getTag().toString() == "1"
                        && requireView().findViewById<RadioButton>(R.id.rb2).getTag().toString() == "1"){
                        requireView().findViewById<RadioButton>(R.id.rb1).setChecked(rb1Check)
                        requireView().findViewById<RadioButton>(R.id.rb2).setChecked(!rb1Check)
                        // With a userId the mode is fixed: only the chosen button stays visible
                        // and the group is hidden, so the user cannot switch.
                        if (!Utils.isNullAndT(userId)){
                            if (rb1Check){
                                requireView().findViewById<RadioButton>(R.id.rb1).setVisibility(View.VISIBLE)
                                requireView().findViewById<RadioButton>(R.id.rb2).setVisibility(View.GONE)
                            }else{
                                requireView().findViewById<RadioButton>(R.id.rb2).setVisibility(View.VISIBLE)
                                requireView().findViewById<RadioButton>(R.id.rb1).setVisibility(View.GONE)
                            }
                            requireView().findViewById<RadioGroup>(R.id.rg).setVisibility(View.GONE)
                        }
                    }
                    // The first load happens here, after the tags exist; with both tags "0",
                    // initData2 returns at once.
                    initData2()
                }

            })

        // A tap reloads in the new mode and reports it to the host, so the host can keep the
        // choice in step with its other views.
        requireView().findViewById<RadioButton>(R.id.rb1).setOnClickListener {
            initData2()
            setActivityRb1Check(it)
        }
        requireView().findViewById<RadioButton>(R.id.rb2).setOnClickListener {
            initData2()
            setActivityRb1Check(it)
        }
    }

    /**
     * Does nothing under any other activity; otherwise it passes true only when the clicked view
     * is the rb1 instance itself.
     */
    private fun setActivityRb1Check(it: View) {
        if (getActivity() is FuelStatsActivityNew) {
            (getActivity() as FuelStatsActivityNew).setRb1Check(it === requireView().findViewById<RadioButton>(R.id.rb1))
        }
    }

    /**
     * Runs on the main thread because it changes views; num 1 checks rb1, any other value checks
     * rb2, then data is reloaded for that mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mEventBusRepairStatsCheck: FuelStatsFragment2.EventBusRepairStatsCheck) {
        if (mEventBusRepairStatsCheck.num == 1) {
            requireView().findViewById<RadioButton>(R.id.rb1).setChecked(true)
        } else {
            requireView().findViewById<RadioButton>(R.id.rb2).setChecked(true)
        }
        initData2()
    }

    /**
     * The layout must contain every id used here, including rb1, rb2, rg, piechart, rv_data and
     * the header text views.
     */
    override fun getContentView(): Int = R.layout.activity_fuel_stats1

    /**
     * Left empty because loading is started from the permission callback in initView, once the
     * radio tags are set.
     */
    override fun initData() {

    }


    /**
     * The success and error paths both close the progress dialog that initData2 opened; a null
     * error message shows no toast.
     */
    override fun startObserve() {
        mViewModel.mFuelStatsDataNew.observe(this, Observer {
            dismissProgressDialog()
            setTable(it.mFuelStatsDataNew)
        })

        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        }
    }

    /**
     * setViewText relabels the headers before the chart and rows are filled, so the headers match
     * the columns convert writes for the current rb1 state.
     */
    fun setTable(mData: List<FuelStatsDataNew>) {
        setViewText()
        setJKBJFX(mData)
        mAdapter1.setNewData(mData)
    }
    /**
     * Sets the heading and starting period, then wires the previous, next and picker controls; all
     * three change textview_date and then reload.
     */
    private fun configDateTypeViews() {

        requireView().findViewById<TextView>(R.id.textview_description).setText(name+"燃料信息统计表")
        if (dateType == 1) {
            // Today's date, formatted for the period size picked by dateType.
            requireView().findViewById<TextView>(R.id.textview_date).setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd"))
        } else if (dateType == 2) {
            requireView().findViewById<TextView>(R.id.textview_date).setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM"))
        } else {
            requireView().findViewById<TextView>(R.id.textview_date).setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy"))
        }

        // A period passed in from the launching screen wins over today's date.
        if (!Utils.isNullAndT(dateTime)) {
            requireView().findViewById<TextView>(R.id.textview_date).setText(dateTime)
        }

        // Steps back one unit of the current period size, for example from one "yyyy-MM" month to
        // the month before, then reloads with the new text.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            // When the base-class check fastClick(1) rejects the tap, the date and data stay as
            // they are.
            if (!fastClick(1))return@setOnClickListener
            if (dateType == 1) {
                val date1 = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, -1)
                requireView().findViewById<TextView>(R.id.textview_date).setText(date1)
                initData2()
            } else if (dateType == 2) {
                val date2 = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                requireView().findViewById<TextView>(R.id.textview_date).setText(date2)
                initData2()
            } else {
                val date3 = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                requireView().findViewById<TextView>(R.id.textview_date).setText(date3)
                initData2()
            }
        }

        // Mirror of the left control: steps forward one day, month or year, then reloads.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (!fastClick(1))return@setOnClickListener
            if (dateType == 1) {
                val date1 = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, 1)
                requireView().findViewById<TextView>(R.id.textview_date).setText(date1)
                initData2()
            } else if (dateType == 2) {
                val date2 =
                    Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                requireView().findViewById<TextView>(R.id.textview_date).setText(date2)
                initData2()

            } else {
                val date3 =
                    Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1)
                requireView().findViewById<TextView>(R.id.textview_date).setText(date3)
                initData2()
            }
        }

        // The picker gets the date view and the period size; initData2 reads the period from
        // textview_date, so the reload uses whatever value the view holds when the callback fires.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (!fastClick(1))return@setOnClickListener
            showTimePicketPicker(requireView().findViewById<TextView>(R.id.textview_date),dateType,object :BaseFragment.PickerListener{
                override fun OnReault(date: String) {
                    initData2()
                }
            })
        }
    }

    /**
     * Works out the groupBy key and header labels from the checked button and the known IDs, then
     * requests data through the view model; the rows come back through startObserve.
     */
    fun initData2(){
        // Returns without a request only when neither mode is permitted, meaning both tags are
        // "0".
        if (requireView().findViewById<RadioButton>(R.id.rb1).getTag().toString() == "0"
            && requireView().findViewById<RadioButton>(R.id.rb2).getTag().toString() == "0")return

        showProgressDialog()
        // Both branches below overwrite this default.
        var groupBy = "month"
        // Blank IDs are stored back as null on the fields, so later checks and the adapter all see
        // a single empty form.
        if (Utils.isNullAndT(deptId))deptId = null
        if (Utils.isNullAndT(vehicleId))vehicleId = null
        if (Utils.isNullAndT(userId))userId = null

        // On the consumption tab, rows group by dept with no fleet and by vehicle with a fleet. A
        // single vehicle groups by month. A userId overrides all of these with grouping by vehicle
        // and hides the consumption amount column.
        if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) {//消耗

            requireView().findViewById<TextView>(R.id.tv_vehicle_num).setText("车队")
            groupBy  = "dept"
            if (!Utils.isNullAndT(deptId)) {
                groupBy  = "vehicle"
                requireView().findViewById<TextView>(R.id.tv_vehicle_num).setText("车号")
            }

            if (!Utils.isNullAndT(vehicleId)) {
                // The existing note says month, but with dateType 2 a single vehicle's rows are
                // grouped by "day"; any other dateType gives "month".
                groupBy = if(dateType!=2){
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).setText("月份")
                    "month"
                } else{
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).setText("日期")
                    "day"
                }

            }
            requireView().findViewById<TextView>(R.id.tv_xhl).setText("消耗量")
            // The userId check runs last, so it wins over the dept and vehicle choices above.
            if (!Utils.isNullAndT(userId)) {
                requireView().findViewById<TextView>(R.id.tv_vehicle_num).setText("车号")
                requireView().findViewById<TextView>(R.id.tv_xhl).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tv_xhje).setVisibility(View.GONE)
                groupBy = "vehicle"
            }
            else{
                requireView().findViewById<TextView>(R.id.tv_xhje).setVisibility(View.VISIBLE)
            }
        } else {//充值
            // In rb2 mode rows group by "cust", and the amount column is hidden because the
            // columns shift one place, as setViewText shows.
            requireView().findViewById<TextView>(R.id.tv_xhl).setText("添加量")
            requireView().findViewById<TextView>(R.id.tv_xhje).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.tv_vehicle_num).setText("燃料客户")
            groupBy = "cust"
            // With a userId, the rows become periods of that user, by day when dateType is 2 and
            // by month otherwise.
            if (Utils.isNotNull(userId)){
                groupBy = if(dateType!=2){
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).setText("月份")
                     "month"
                } else{
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).setText("日期")
                    "day"
                }
            }
        }
        // The request period is the exact text shown in the date view.
        val time = requireView().findViewById<TextView>(R.id.textview_date).text.toString()
        mViewModel.checkProcessFuelTJFXNew(groupBy,time, deptId,vehicleId,userId,"",userId)
    }
    /**
     * In rb2 mode the columns shift: tv_tjl holds the count, tv_tjje the quantity, tv_xhl the
     * amount, and tv_xhje is hidden; convert fills its rows in the same order.
     */
    fun setViewText() {
        if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
            requireView().findViewById<TextView>(R.id.tv_tjl).setText("添加量")
            requireView().findViewById<TextView>(R.id.tv_tjje).setText("添加额")
            requireView().findViewById<TextView>(R.id.tv_xhl).setText("消耗量")
            requireView().findViewById<TextView>(R.id.tv_xhje).setText("消耗额")
            // The consumption amount column is only shown again when no userId is set, matching
            // the hiding done in initData2 and convert.
            if (!Utils.isNotNull(userId)) {
                requireView().findViewById<TextView>(R.id.tv_xhje).setVisibility(View.VISIBLE)
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_tjl).setText("添加次")
            requireView().findViewById<TextView>(R.id.tv_tjje).setText("添加量")
            requireView().findViewById<TextView>(R.id.tv_xhl).setText("添加额")
            requireView().findViewById<TextView>(R.id.tv_xhje).setVisibility(View.GONE)
        }
    }

    /**
     * Sums xhAmt (rb1) or tjAmt (rb2) over the rows, leaving out the "合计" total row, and draws one
     * slice per remaining row. For example, rows A=30 and B=70 plus 合计=100 give a total of 100 and
     * two slices, 30 and 70.
     */
    fun setJKBJFX(resultJKBJFX1: List<FuelStatsDataNew>) {
        val resultJKBJFX = ArrayList<FuelStatsDataNew>()
        resultJKBJFX.addAll(resultJKBJFX1)
        // Dropping the total row keeps its value from being counted twice in the sum and from
        // showing as a slice of its own.
        var resultJKBJFX2 = resultJKBJFX.filter { it.name != "合计"}
        val list: MutableList<PieEntryElement2> = ArrayList()
        var total = 0.0
        if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) {
            requireView().findViewById<TextView>(R.id.textview_description).setText(name+"燃料消耗信息统计")
            for (i in resultJKBJFX2.indices) {
                total += resultJKBJFX2[i].xhAmt.toDouble()
            }
        } else {
            requireView().findViewById<TextView>(R.id.textview_description).setText(name+"燃料添加信息统计")
            for (i in resultJKBJFX2.indices) {
                total += resultJKBJFX2[i].tjAmt.toDouble()
            }
        }
        // A zero total, which includes an empty list, clears the chart data and redraws the
        // no-data state instead of building slices.
        if (total == 0.0) {
            requireView().findViewById<NoDataPieChart>(R.id.piechart).setData(null)
            requireView().findViewById<NoDataPieChart>(R.id.piechart).notifyDataSetChanged()
            requireView().findViewById<NoDataPieChart>(R.id.piechart).invalidate()
            Utils.setPieChartNodata(requireView().findViewById(R.id.piechart))
        } else {
            for (i in resultJKBJFX2.indices) {
                val amount = if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) {

                    resultJKBJFX2[i].xhAmt
                } else {
                    resultJKBJFX2[i].tjAmt
                }
                // The slice size is the raw amount as a float, while the label uses the NumUtils
                // string form of the same amount.
                val number = amount.toFloat()
                val name: String = resultJKBJFX2[i].name ?: ""
                val str:String = NumUtils.getLongString(amount)
                // Every slice gets the same color resource, and a null row name becomes an empty
                // label.
                list.add(PieEntryElement2(name, number, str, R.color.repairViolet1))
            }
            basicConfigPieChart(requireView().findViewById<PieChart>(R.id.piechart), list)
        }
    }

    /**
     * Binds one table row per FuelStatsDataNew. A row's click either opens another screen, hands a
     * day to the host activity, or loads child rows into a nested MyAdapter1 inside the row.
     * Nested adapters share textview_date and read rb1 from the fragment at click time. The
     * constructor values seed the fields below, and callers set adapterCustId, name and level
     * afterwards.
     */
    inner class MyAdapter1 (
        dateType:Int,deptId:String?,vehicleId:String?,userId:String?): BaseAbstractAdapter<FuelStatsDataNew, BaseViewHolder>(R.layout.item_fuel_stats_new1) {
        /**
         * Must be assigned before any row click that reads it, or Kotlin throws for an
         * uninitialized property.
         */
        lateinit var textview_date: TextView
        var dateType = 1
        /**
         * Used in the title and name extras of screens opened from nested rows.
         */
        var name: String = ""
        /**
         * 1 at the top; adapters created by a day expansion get level + 1, so their rows dispatch
         * or open a screen instead of expanding again.
         */
        var level = 1
        var adapterDeptId: String? = null
        /**
         * Only set after construction; getNetOk sends it as custId, and launched screens receive
         * it as repairDept.
         */
        var adapterCustId:String?=null
        var adapterVehicleId: String? = null
        var adapterUserId:String?=null
        init {
            this.dateType = dateType
            this.adapterDeptId = deptId
            this.adapterVehicleId = vehicleId
            this.adapterUserId = userId
        }

        override fun convert(helper: BaseViewHolder?, item: FuelStatsDataNew?) {
            if (helper == null || item == null) return
            // Each row owns its own nested list adapter and expanded state, which are set up in
            // the click handler, so the view is kept for this item rather than reused for another.
            helper.setIsRecyclable(false)
            val rv_data = helper!!.getView<RecyclerView>(R.id.rv_data)
            // rb1 columns: added quantity, added amount, consumed quantity, consumed amount. The
            // nested list is shown only while the row is expanded.
            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
                helper.setText(R.id.tv_vehicle_num, item.name).setText(R.id.tv_tjl, item.tjQty).setText(R.id.tv_tjje, NumUtils.getLongString(item.tjAmt)+"元").setText(R.id.tv_xhl, item.xhQty)
                    .setText(R.id.tv_xhje, NumUtils.getLongString(item.xhAmt)+"元").setGone(R.id.tv_xhje, true).setGone(R.id.rv_data, item.rvVisible)
            } else {
                // rb2 columns: count, quantity and amount shift left, and the consumption amount
                // column is hidden.
                helper.setText(R.id.tv_vehicle_num, item.name).setText(R.id.tv_tjl, item.tjTimes.toString()).setText(R.id.tv_tjje, item.tjQty).setText(R.id.tv_xhl, NumUtils.getLongString(item.tjAmt)+"元").setGone(R.id.tv_xhje, false)
                    .setGone(R.id.rv_data, item.rvVisible)
            }
            // The arrow follows the expanded state here; the checks at the end of convert may
            // replace it with a right arrow or clear it.
            val holder = helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

            // The handler picks one of five routes: role "4" without a vehicle, vehicle with rb1,
            // user with rb2, dept with rb1 or cust with rb2, and otherwise the top level.
            holder.setOnClickListener(2131363211){
                // The total row never reacts to taps.
                if(item.name == "合计")return@setOnClickListener
                // The adapter's own throttle drops any tap within 1000 ms of the last accepted
                // one.
                if (!fastClick())return@setOnClickListener
                if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)){

                    // With daily periods the row opens a new level-2 screen for the current date;
                    // rb1 passes the row id as vehicleId, and rb2 passes it as userId together
                    // with the cust id.
                    if (dateType == 1) {
                        val intent = Intent(mContext, FuelStatsActivityNew::class.java)
                        if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) {
                            intent.putExtra("vehicleId", item.id)
                            intent.putExtra("deptId", adapterDeptId)
                        }
                        else{
                            intent.putExtra("userId", item.id)
                            intent.putExtra("deptId", adapterDeptId)
                            intent.putExtra("repairDept",adapterCustId)
                        }
                        intent.putExtra("level", 2)
                        intent.putExtra("name", item.name)
                        intent.putExtra("title", "${item.name}燃料分析")
                        intent.putExtra("dateType", 1)
                        intent.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked())
                        intent.putExtra("dateTime", textview_date.text.toString())
                        mContext.startActivity(intent)
                    } else if (dateType == 2) {
                        // The first tap fetches the row's days, and later taps only toggle. An
                        // empty result is stored as empty, so the next tap fetches again.
                        if (item.mData == null || item.mData.isEmpty()) {
                            getNetOk("day",textview_date.text.toString(),if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) adapterDeptId else adapterDeptId,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) item.id else null,
                                if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id,item.unit,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else adapterCustId,
                                if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id,object : GetNetOkListener{
                                    override fun OnReault(listData: MutableList<FuelStatsDataNew>?) {
                                        item.mData = listData!!
                                        // The child adapter gets the row id as its vehicle id in
                                        // rb1 mode or its user id in rb2 mode, which sends its
                                        // rows' clicks into the vehicle or user route.
                                        val adapter = MyAdapter1(dateType, adapterDeptId,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) item.id else null,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id)
                                        adapter.adapterCustId = adapterCustId
                                        adapter.textview_date = textview_date
                                        adapter.name = item.name

                                        rv_data.run {
                                            layoutManager = LinearLayoutManager(mContext)
                                            this.adapter = adapter
                                        }
                                        adapter.setNewData(item.mData)
                                        // The row expands only after the data arrives; a failed
                                        // request leaves it closed.
                                        item.rvVisible = true
                                        holder.setGone(R.id.rv_data, item.rvVisible)
                                        holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

                                    }

                                })
                        } else {
                            item.rvVisible = !item.rvVisible
                            holder.setGone(R.id.rv_data, item.rvVisible)
                            holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                        }
                    } else {
                        // For a yearly period the children are the row's months rather than days.
                        if (item.mData == null || item.mData.isEmpty()) {
                            getNetOk("month",textview_date.text.toString(),if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) adapterDeptId else adapterDeptId,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) item.id else null,
                                if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id,item.unit,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else adapterCustId,
                                if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id,object : GetNetOkListener{
                                override fun OnReault(listData: MutableList<FuelStatsDataNew>?) {
                                    item.mData = listData!!
                                    val adapter = MyAdapter1(dateType, adapterDeptId,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) item.id else null,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id)
                                    adapter.adapterCustId = adapterCustId
                                    adapter.textview_date = textview_date
                                    adapter.name = item.name

                                    rv_data.run {
                                        layoutManager = LinearLayoutManager(mContext)
                                        this.adapter = adapter
                                    }
                                    adapter.setNewData(item.mData)
                                    item.rvVisible = true
                                    holder.setGone(R.id.rv_data, item.rvVisible)
                                    holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

                                }

                            })
                        } else {
                            item.rvVisible = !item.rvVisible
                            holder.setGone(R.id.rv_data, item.rvVisible)
                            holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                        }
                    }
                }
                else if (!Utils.isNullAndT(adapterVehicleId) && requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
                    // With monthly periods the row id is used as a period; if the fragment has a
                    // vehicleId, the host activity (which must be FuelStatsActivityNew) shows that
                    // day, otherwise a new daily screen opens on it.
                    if (dateType == 2) {
                        if (!Utils.isNullAndT(vehicleId)){
                            (mContext as FuelStatsActivityNew).setDayData(item.id,requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                        }else{
                            val intent = Intent(mContext, FuelStatsActivityNew::class.java)
                            intent.putExtra("vehicleId",adapterVehicleId)
                            intent.putExtra("deptId", adapterDeptId)
                            intent.putExtra("level", 2)
                            intent.putExtra("name", name)
                            intent.putExtra("title", "${name}燃料分析")
                            intent.putExtra("dateType", 1)
                            intent.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked())
                            intent.putExtra("dateTime", item.id)
                            mContext.startActivity(intent)
                        }

                    } else {
                        // At level 1 the row id is a month that expands into its days; deeper
                        // levels dispatch or open a screen like the monthly case.
                        if (level == 1) {
                            if (item.mData == null || item.mData.isEmpty()) {
                                // The row id itself is sent as the request period, so the children
                                // are the days inside that month.
                                getNetOk("day",item.id,adapterDeptId,adapterVehicleId,null,item.unit,null,null,object : GetNetOkListener{
                                    override fun OnReault(listData: MutableList<FuelStatsDataNew>?) {
                                        item.mData = listData!!
                                        val adapter = MyAdapter1(dateType, adapterDeptId,adapterVehicleId,null)
                                        adapter.textview_date = textview_date
                                        adapter.name = name
                                        adapter.level = level + 1
                                        rv_data.run {
                                            layoutManager = LinearLayoutManager(mContext)
                                            this.adapter = adapter
                                        }
                                        adapter.setNewData(item.mData)
                                        item.rvVisible = true
                                        holder.setGone(R.id.rv_data, item.rvVisible)
                                        holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

                                    }

                                })
                            } else {
                                item.rvVisible = !item.rvVisible
                                holder.setGone(R.id.rv_data, item.rvVisible)
                                holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

                            }
                        } else {
                            // Same dispatch as the monthly branch; the cast requires the adapter's
                            // context to be FuelStatsActivityNew.
                            if (!Utils.isNullAndT(vehicleId)){
                                (mContext as FuelStatsActivityNew).setDayData(item.id,requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                            }else{
                                val intent = Intent(mContext, FuelStatsActivityNew::class.java)
                                intent.putExtra("deptId", adapterDeptId)
                                intent.putExtra("vehicleId",adapterVehicleId)
                                intent.putExtra("level", 2)
                                intent.putExtra("name", name)
                                intent.putExtra("title", "${name}燃料分析")
                                intent.putExtra("dateType", 1)
                                intent.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked())
                                intent.putExtra("dateTime", item.id)
                                mContext.startActivity(intent)
                            }

                        }
                    }
                }
                else if (!Utils.isNullAndT(adapterUserId) && !requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
                    // Mirror of the vehicle route for rb2 mode, keyed by user id and carrying the
                    // cust id as repairDept.
                    if (dateType == 2) {
                        if (!Utils.isNullAndT(userId)){
                            (mContext as FuelStatsActivityNew).setDayData(item.id,requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                        }else{
                            val intent = Intent(mContext, FuelStatsActivityNew::class.java)
                            intent.putExtra("userId",adapterUserId)
                            intent.putExtra("repairDept",adapterCustId)
                            intent.putExtra("deptId", adapterDeptId)
                            intent.putExtra("vehicleId",adapterVehicleId)
                            intent.putExtra("level", 2)
                            intent.putExtra("name", name)
                            intent.putExtra("title", "${name}燃料分析")
                            intent.putExtra("dateType", 1)
                            intent.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked())
                            intent.putExtra("dateTime", item.id)
                            mContext.startActivity(intent)
                        }

                    } else {
                        if (level == 1) {
                            if (item.mData == null || item.mData.isEmpty()) {
                                // adapterUserId goes in as both userId and businessUser, so
                                // getNetOk sends it as businessUser with an empty userId.
                                getNetOk("day",item.id,adapterDeptId,null,adapterUserId,item.unit,adapterCustId,adapterUserId,object : GetNetOkListener{
                                    override fun OnReault(listData: MutableList<FuelStatsDataNew>?) {
                                        item.mData = listData!!
                                        val adapter = MyAdapter1(dateType, adapterDeptId,null,adapterUserId)
                                        adapter.adapterCustId = adapterCustId
                                        adapter.name = name
                                        adapter.level = level + 1
                                        rv_data.run {
                                            layoutManager = LinearLayoutManager(mContext)
                                            this.adapter = adapter
                                        }
                                        adapter.setNewData(item.mData)
                                        item.rvVisible = true
                                        holder.setGone(R.id.rv_data, item.rvVisible)
                                        holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

                                    }

                                })
                            } else {
                                item.rvVisible = !item.rvVisible
                                holder.setGone(R.id.rv_data, item.rvVisible)
                                holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                            }
                        } else {
                            if (!Utils.isNullAndT(userId)){
                                (mContext as FuelStatsActivityNew).setDayData(item.id,requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                            }else{
                                val intent = Intent(mContext, FuelStatsActivityNew::class.java)
                                intent.putExtra("userId",adapterUserId)
                                intent.putExtra("repairDept",adapterCustId)
                                intent.putExtra("deptId", adapterDeptId)
                                intent.putExtra("level", 2)
                                intent.putExtra("name", name)
                                intent.putExtra("title", "${name}燃料分析")
                                intent.putExtra("dateType", 1)
                                intent.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked())
                                intent.putExtra("dateTime", item.id)
                                mContext.startActivity(intent)
                            }

                        }
                    }
                }
                else if ((!Utils.isNullAndT(adapterDeptId) && requireView().findViewById<RadioButton>(R.id.rb1).isChecked) ||
                    (!Utils.isNullAndT(adapterCustId) && !requireView().findViewById<RadioButton>(R.id.rb1).isChecked)) {
                    // A dept row in rb1 mode, or a cust row in rb2 mode, opens a daily screen for
                    // its vehicle or user when periods are days; otherwise it expands.
                    if (dateType == 1) {
                        val intent = Intent(mContext, FuelStatsActivityNew::class.java)
                        if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) {
                            intent.putExtra("vehicleId", item.id)
                            intent.putExtra("deptId", adapterDeptId)
                        } else {
                            intent.putExtra("userId", item.id)
                            intent.putExtra("deptId", adapterDeptId)
                            intent.putExtra("repairDept",adapterCustId)
                        }
                        intent.putExtra("level", 2)
                        intent.putExtra("name", item.name)
                        intent.putExtra("title", "${item.name}燃料分析")
                        intent.putExtra("dateType", 1)
                        intent.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked())
                        intent.putExtra("dateTime", textview_date.text.toString())
                        mContext.startActivity(intent)
                    } else if (dateType == 2) {
                        if (item.mData == null || item.mData.isEmpty()) {
                            // In rb2 mode the dept and vehicle fall back to the fragment's own
                            // fields, while the row id is sent as both userId and businessUser.
                            getNetOk("day",textview_date.text.toString(),if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) adapterDeptId else deptId,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) item.id else vehicleId,
                                if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id,item.unit,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else adapterCustId,
                                if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id,object : GetNetOkListener{
                                    override fun OnReault(listData: MutableList<FuelStatsDataNew>?) {
                                        item.mData = listData!!
                                        val adapter = MyAdapter1(dateType, adapterDeptId,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) item.id else null,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id)
                                        adapter.adapterCustId = adapterCustId
                                        adapter.textview_date = textview_date
                                        adapter.name = item.name

                                        rv_data.run {
                                            layoutManager = LinearLayoutManager(mContext)
                                            this.adapter = adapter
                                        }
                                        adapter.setNewData(item.mData)
                                        item.rvVisible = true
                                        holder.setGone(R.id.rv_data, item.rvVisible)
                                        holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

                                    }

                                })
                        } else {
                            item.rvVisible = !item.rvVisible
                            holder.setGone(R.id.rv_data, item.rvVisible)
                            holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

                        }
                    } else {
                        if (item.mData == null || item.mData.isEmpty()) {
                            getNetOk("month",textview_date.text.toString(),if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) adapterDeptId else deptId,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) item.id else vehicleId,
                                if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id,item.unit,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else adapterCustId,
                                if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id,object : GetNetOkListener{
                                override fun OnReault(listData: MutableList<FuelStatsDataNew>?) {
                                    item.mData = listData!!
                                    val adapter = MyAdapter1(dateType, adapterDeptId,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) item.id else null,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id)
                                    adapter.adapterCustId = adapterCustId
                                    adapter.textview_date = textview_date
                                    adapter.name = item.name

                                    rv_data.run {
                                        layoutManager = LinearLayoutManager(mContext)
                                        this.adapter = adapter
                                    }
                                    adapter.setNewData(item.mData)
                                    item.rvVisible = true
                                    holder.setGone(R.id.rv_data, item.rvVisible)
                                    holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

                                }

                            })
                        } else {
                            item.rvVisible = !item.rvVisible
                            holder.setGone(R.id.rv_data, item.rvVisible)
                            holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

                        }
                    }
                } else {
                    if (item.mData == null || item.mData.isEmpty()) {
                        // Top level with no IDs: rb1 expands a dept row into its vehicles, with
                        // the row id as deptId, and rb2 expands a cust row into its users, with
                        // the row id as custId.
                        getNetOk(if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) "vehicle" else "user",textview_date.text.toString(),if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) item.id else deptId,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else vehicleId,
                            null,item.unit,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id,null,object : GetNetOkListener{
                                override fun OnReault(listData: MutableList<FuelStatsDataNew>?) {
                                    item.mData = listData!!
                                    // The child adapter holds the row id as adapterDeptId or
                                    // adapterCustId, so a tap on its rows takes the dept/cust
                                    // route above. For example, top dept → vehicles → daily screen
                                    // when dateType is 1.
                                    val adapter =MyAdapter1(dateType,if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) item.id else null,null,null)
                                    adapter.adapterCustId = if(requireView().findViewById<RadioButton>(R.id.rb1).isChecked()) null else item.id
                                    adapter.textview_date = textview_date
                                    adapter.name = item.name
                                    rv_data.run {
                                        layoutManager = LinearLayoutManager(mContext)
                                        this.adapter = adapter
                                    }
                                    adapter.setNewData(item.mData)
                                    item.rvVisible = true
                                    holder.setGone(R.id.rv_data, item.rvVisible)
                                    holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                                }

                        })
                    } else {
                        item.rvVisible = !item.rvVisible
                        // Toggles the nested list through its visibility directly, which has the
                        // same effect as setGone in the other branches.
                        rv_data.visibility = if (item!!.rvVisible) View.VISIBLE else View.GONE
                        holder.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
                    }
                }
            }
            // With a fragment userId the consumption amount column stays hidden, even though the
            // rb1 branch above showed it.
            if (Utils.isNotNull(userId)){

                helper.setGone(R.id.tv_xhje,false)
            }

            // A right arrow marks rows whose tap opens a screen or dispatches a day instead of
            // expanding, following the same conditions as the click routes.
            if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)){
                if (dateType == 1) helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
            }
            else if (!Utils.isNullAndT(adapterVehicleId) || !Utils.isNullAndT(adapterUserId)) {
                if (dateType == 2) helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open) else if (level != 1) helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
            } else if ((!Utils.isNullAndT(adapterDeptId)||!Utils.isNullAndT(adapterCustId))) {
                if (dateType == 1) helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
            }
            // The total row's control gets a transparent background, matching that its taps are
            // ignored.
            if (item.name == "合计"){
                helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
            }
        }
        /**
         * Each adapter instance, nested ones included, keeps its own last accepted tap time.
         */
        var lastClick: Long = 0
        /**
         * Taps 400 ms apart: the second returns false, because 400 ≤ 1000. 1001 ms apart: it
         * returns true and becomes the new reference time.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }
        /**
         * Fetches child rows directly over HTTP instead of going through the view model, so
         * results reach only the listener and not startObserve. Null arguments are left out of the
         * query.
         */
        fun getNetOk( groupBy:String
                      ,time: String
                      , deptId: String?
                      , vehicleId: String?
                      ,userId: String?
                      ,unit:String?
                      , repairDept:String?
                      ,businessUser:String?
                      ,listListener: GetNetOkListener){
            // Shows the fragment's dialog; both callbacks close it whatever the outcome.
            this@FuelStatsFragment1.showProgressDialog()
            val url = LuYunServiceApi.BASE_URL + "/blade-parts/vehiclefuelcharging/appStatisticalAnalysis"
            val map = HashMap<String, Any>()
            map["groupBy"] = groupBy
            map["time"] = time
            if (deptId != null) {
                map["deptId"] = deptId
            }
            if (vehicleId != null) {
                map["vehicleId"] = vehicleId
            }
            if (userId != null) {
                map["userId"] = userId
            }
            if (unit != null) {
                map["unit"] = unit
            }
            // The parameter named repairDept is sent under the query key custId.
            if (repairDept!= null) {
                map["custId"] = repairDept
            }
            if (businessUser!= null) {
                // A businessUser value blanks any userId set above, so the request carries it with
                // an empty userId key; this step must stay after the userId step.
                map["businessUser"] = businessUser
                map["userId"] = ""
            }

            // Failures only close the dialog and are logged, and the listener is not called, so
            // the clicked row keeps its state.
            OkhttpUtil.okHttpGet(url, map, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    this@FuelStatsFragment1.dismissProgressDialog()
                    Log.e("----onFailure----", e.message.toString())
                }

                override fun onResponse(response: String) {
                    this@FuelStatsFragment1.dismissProgressDialog()
                    Log.d("----onResponse----", response)
                    try {
                        // The bean destructures as (msg, code). msg is the row list handed to the
                        // listener, and only code 200 delivers it. A parse error is logged like a
                        // network failure.
                        val (msg, code) = Gson().fromJson(response,FuelStatsDataNewBean::class.java)
                        if (code == 200){
                            // Only this path fills and expands the clicked row; other codes are
                            // neither logged nor reported.
                            listListener.OnReault(msg)
                        }
                    }catch (e:Exception){
                        Log.e("----onResponse----", e.message.toString(), e)
                    }
                }
            })
        }
    }

    /**
     * Supplies TyreViewModel as the type of mViewModel, whose mFuelStatsDataNew, errMsg and
     * checkProcessFuelTJFXNew this fragment uses.
     */
    override fun providerVMClass(): Class<TyreViewModel> =TyreViewModel::class.java


    /**
     * Called by getNetOk only when a response parses and has code 200; each use stores the list on
     * the clicked row and shows it in a nested adapter.
     */
    interface GetNetOkListener{fun OnReault(listData: MutableList<FuelStatsDataNew>?)}

}
