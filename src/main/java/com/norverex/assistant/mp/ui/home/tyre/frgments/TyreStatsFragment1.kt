/*
 * Shows tyre statistics for one period as a pie chart and an expandable table. It reloads whenever
 * the period, the rb1/rb2 choice or an EventBus message changes. initView wires the date controls
 * and the list, then waits for an asynchronous menu check that tags rb1 and rb2 and starts the
 * first initData2. initData2 picks a groupBy key from the checked button and the ids given through
 * setBundleData, and asks TyreViewModel for rows, which come back through startObserve into
 * setTable. setTable folds fjAmt into wxAmt, draws the pie, prepends a totals row and hands
 * everything to MyAdapter1, whose rows expand into nested adapters fed by getNetOk or open another
 * TyreStatsActivityNew.
 */
package com.norverex.assistant.mp.ui.home.tyre.frgments

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.data.datas.TyreStatsDataNewBean
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreStatsActivityNew
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.NoDataPieChart

import java.util.Calendar

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
轮胎统计
 */
class TyreStatsFragment1 : XBaseFragment<TyreViewModel>() {
    private var level = 0
    private var dateType = 0    //时间类型    1天  2月  3年
    private var deptId: String? = null //部门id
    private var repairDept: String? = null //班组id
    private var vehicleId: String? = null //车辆id
    private var userId: String? = null   //维修员id
    /**
     * Set by setTable to the list the table shows, with the totals row at index 0. Being lateinit,
     * reading it before the first successful load throws.
     */
    lateinit var mData: MutableList<TyreStatsDataNew>
    /**
     * Put in front of the table heading by configDateTypeViews; only the value present when
     * initView runs is ever shown there.
     */
    private var name: String? = ""
    private var title = ""
    /**
     * Decides between rb1 and rb2 only when the menu check finds both available; when only one is
     * available this value is ignored.
     */
    private var rb1Check = true
    /**
     * When Utils.isNullAndT is false for it, this text replaces today's date as the starting
     * period. It is then stepped by Utils.nextDate, so it has to follow the same pattern that
     * dateType selects.
     */
    private var dateTime = ""
    /**
     * Built with the fields' values at construction time, before setBundleData can run, so
     * initView copies dateType and the three ids into it afterwards. Because it is an inner class,
     * its code reads the fragment's own vehicleId and userId wherever it names them without the
     * adapter prefix.
     */
    var mAdapter1 = MyAdapter1(1, deptId,vehicleId, userId)
    /**
     * Both observers close the progress dialog opened by initData2. Data reaches setTable as a
     * fresh list, so inserting the totals row leaves the view model's list unchanged, although the
     * row objects themselves are shared and do get modified.
     */
    override fun startObserve() {
        mViewModel.mTyreStatsDataNew.observe(this, {
            dismissProgressDialog()
            setTable(it.toMutableList())
        })
        // An error only closes the dialog and shows the message; the chart and table from the
        // previous load stay on screen.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })

    }

    override fun getContentView() = R.layout.activity_tyre_stats1

    /**
     * Runs in a fixed order: amounts are adjusted and summed, the pie is drawn from the data rows
     * alone, and only then is the totals row inserted, so the totals row never becomes a pie
     * slice. The list passed in is modified in place.
     */
    fun setTable(tyreStatsDataNew: MutableList<TyreStatsDataNew>){
        mData = tyreStatsDataNew
        var wxQtyAll = 0
        var ghQtyAll = 0
        var wxAmtAll = 0.0
        var ghAmtAll = 0.0
        tyreStatsDataNew.forEach {
            // Adds fjAmt into wxAmt on the row object itself, so the pie, the table cells and the
            // row total all see the combined figure; a null fjAmt adds nothing. Example: wxAmt 100
            // and fjAmt 20 leave wxAmt at 120. The same row objects must reach this loop only
            // once.
            it.wxAmt+=(it.fjAmt?:0.0)
            wxQtyAll+=it.wxQty
            ghQtyAll+=it.ghQty
            wxAmtAll+=it.wxAmt
            ghAmtAll+=it.ghAmt
        }
        //饼状图
        setJKBJFX(tyreStatsDataNew)
        // Inserts the totals row at index 0, built from the two count sums and the two amount sums
        // passed through Utils.doubleFun2. Example: data rows with wxAmt 120 and 30 and ghAmt 50
        // and 0 give sums of 150 and 50. convert recognises this row by its name and disables its
        // tap and icon.
        tyreStatsDataNew.add(0,TyreStatsDataNew(Utils.doubleFun2(ghAmtAll),ghQtyAll,Utils.doubleFun2(wxAmtAll),wxQtyAll,"合计", "", ""))
        // Replaces every row of the top-level adapter with the new list, totals row first.
        mAdapter1.setNewData(tyreStatsDataNew)
    }
    /*
    设置饼状图分析
     */
    fun setJKBJFX(resultJKBJFX: List<TyreStatsDataNew>) {
        val pieEntries = ArrayList<PieEntryElement2>()
        var todayMoney = 0.0
        for (i in resultJKBJFX.indices) {
            todayMoney += resultJKBJFX[i].wxAmt+resultJKBJFX[i].ghAmt
        }
        // An exact zero sum, which includes an empty list, takes the no-data path instead of
        // drawing slices. Example: rows totalling 170 and 30 sum to 200 and give two slices, while
        // no rows sum to 0.0 and land here.
        if (todayMoney == 0.0) {
            // Clearing the data, notifying and invalidating run before Utils.setPieChartNodata so
            // the chart does not keep slices from an earlier period.
            requireView().findViewById<NoDataPieChart>(R.id.piechart).setData(null);//重置
            requireView().findViewById<NoDataPieChart>(R.id.piechart).notifyDataSetChanged();
            requireView().findViewById<NoDataPieChart>(R.id.piechart).invalidate();
            Utils.setPieChartNodata(requireView().findViewById<NoDataPieChart>(R.id.piechart))
        } else {
            for (i in resultJKBJFX.indices) {
                // The same sum used for the zero test, now per row, becomes the slice value as a
                // Float.
                val todayA = resultJKBJFX[i].wxAmt + resultJKBJFX[i].ghAmt
                val todayString = resultJKBJFX[i].name
                val todayDetailString = NumUtils.getLongString(todayA)
                pieEntries.add(PieEntryElement2(todayString, todayA.toFloat(), todayDetailString, R.color.repairViolet1))
            }
            // basicConfigPieChart receives the chart and the finished entry list; entries are
            // built completely before it is called.
            basicConfigPieChart(requireView().findViewById<NoDataPieChart>(R.id.piechart), pieEntries)
        }
    }

    /**
     * Only stores the values and triggers no reload. configDateTypeViews and initView read them
     * once, so values set after initView reach initData2 but not the heading, the starting date or
     * mAdapter1's copies.
     */
    fun setBundleData(dateType: Int,level: Int,deptId: String?,repairDept: String?,vehicleId: String?,userId: String?,name: String?,title: String,rb1Check: Boolean,dateTime: String){
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.repairDept = repairDept
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        this.title = title
        this.rb1Check = rb1Check
        this.dateTime = dateTime
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so onGetMessage stops receiving events once
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Left empty; the first load is started by the menu callback in initView instead.
     */
    override fun initData() {

    }

    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java

    /**
     * Order matters here: configDateTypeViews must put a date into textview_date before anything
     * reads it, and the adapter must receive textview_date before a row can be tapped. The first
     * load is not started directly but from the menu callback, once rb1 and rb2 carry their tags.
     */
    override fun initView() {
        // Subscribes onGetMessage; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        // Puts the chart into its no-data state until the first result arrives through setTable.
        Utils.setPieChartNodata(requireView().findViewById<NoDataPieChart>(R.id.piechart));//设置饼状图初始数据
        //统计类型
        configDateTypeViews()
        //统计列表
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        // Copies the current dateType and ids into the top-level adapter, replacing the values it
        // received at construction; its adapterRepairDeptId keeps its default null.
        mAdapter1.dateType = dateType
        // The adapter passes this view's text on as the period for nested requests and new
        // screens, so it always uses the fragment's current date.
        mAdapter1.textview_date = requireView().findViewById<TextView>(R.id.textview_date)
        mAdapter1.dateType = dateType
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.adapterUserId = userId

        //判断是否有车辆、维修员子菜单
        CacheDataUtilsKotlin.getChildMenuDataIsHave(mutableListOf("tab_vehicle","tab_repairman"), object : CacheDataUtilsKotlin.GetMenuDataHaveListenerList {
            // Each button is shown, checked and tagged "1" when its menu key maps to true, and
            // hidden, unchecked and tagged "0" otherwise; a missing key counts as false because
            // only true passes the comparison. initData2 reads these tags to decide whether to
            // load at all.
            override fun OnReault(mMapData: Map<String, Boolean>) {
                if (mMapData["tab_vehicle"] == true) {
                    requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.rb1).isChecked = true
                    requireView().findViewById<RadioButton>(R.id.rb1).tag = "1"
                } else {
                    requireView().findViewById<RadioButton>(R.id.rb1).tag = "0"
                    requireView().findViewById<RadioButton>(R.id.rb1).isChecked = false
                    requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.GONE
                }
                if (mMapData["tab_repairman"] == true) {
                    requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.rb2).isChecked = true
                    requireView().findViewById<RadioButton>(R.id.rb2).tag = "1"
                } else {
                    requireView().findViewById<RadioButton>(R.id.rb2).tag = "0"
                    requireView().findViewById<RadioButton>(R.id.rb2).isChecked = false
                    requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.GONE
                }
                // With both buttons available, rb1Check decides which one ends up checked. If
                // vehicleId or userId is set, meaning Utils.isNullAndT is false for either, only
                // the chosen button stays visible.
                if (requireView().findViewById<RadioButton>(R.id.rb1).tag.toString() == "1" && requireView().findViewById<RadioButton>(R.id.rb2).tag.toString() == "1") {
                    requireView().findViewById<RadioButton>(R.id.rb1).isChecked = rb1Check
                    requireView().findViewById<RadioButton>(R.id.rb2).isChecked = !rb1Check
                    if (!Utils.isNullAndT(vehicleId) || !Utils.isNullAndT(userId)) {
                        if (rb1Check) {
                            requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.VISIBLE
                            requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.GONE
                        } else {
                            requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.VISIBLE
                            requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.GONE
                        }
                    }
                }
                // Starts the first load once the tags exist, whatever the menu result; initData2
                // itself stops when both tags are "0".
                initData2()
            }
        })

        // The reload runs first, then the host activity is told which button was clicked; rb2
        // below does the same.
        requireView().findViewById<RadioButton>(R.id.rb1).setOnClickListener { v: View->
            initData2()
            setActivityRb1Check(v)
        }
        requireView().findViewById<RadioButton>(R.id.rb2).setOnClickListener { v: View->
            initData2()
            setActivityRb1Check(v)
        }
    }
    /**
     * Records in the host TyreStatsActivityNew whether rb1 was the clicked view; with any other
     * host activity nothing is recorded.
     */
    private fun setActivityRb1Check(v: View){
        if (this.activity is TyreStatsActivityNew){
            (this.activity as TyreStatsActivityNew).rb1Check = (v == requireView().findViewById<RadioButton>(R.id.rb1))
        }
    }
    /**
     * Delivered on the main thread. Sets the checked button from the event's num, 1 meaning rb1
     * and any other value rb2, without looking at the buttons' tags or visibility, then reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mEventBusRepairStatsCheck: TyreStatsFragment2.EventBusRepairStatsCheck) {
        if (mEventBusRepairStatsCheck.num==1){
            requireView().findViewById<RadioButton>(R.id.rb1).isChecked = true
        }else{
            requireView().findViewById<RadioButton>(R.id.rb2).isChecked = true
        }
        initData2()
    }
    /**
     * textview_date holds the current period as text, and every request reads it from there, so
     * its text must always match the pattern for dateType: yyyy-MM-dd for 1, yyyy-MM for 2 and
     * yyyy for any other value.
     */
    private fun configDateTypeViews() {
        requireView().findViewById<TextView>(R.id.textview_description).text = "${name}轮胎统计表"
        if (dateType == 1) {
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // A dateTime from setBundleData for which Utils.isNullAndT is false takes precedence over
        // today's date.
        if (!Utils.isNullAndT(dateTime)){
            requireView().findViewById<TextView>(R.id.textview_date).text = dateTime
        }
        // Steps the period back one unit of dateType (day, month or year) through Utils.nextDate
        // with the same pattern, writes it back and reloads. It proceeds only when the base
        // class's fastClick(1) returns true.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {//天
                    val mDateString = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = mDateString
                    initData2()
                } else if (dateType == 2) {//月份
                    val mDateString = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = mDateString
                    initData2()
                } else {//年份
                    val mDateString = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = mDateString
                    initData2()
                }
            }
        }
        // Same as the left arrow but one unit forward; no upper limit on the date is applied here.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener{
            if (fastClick(1)) {
                if (dateType == 1) {//天
                    val mDateString = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = mDateString
                    initData2()
                } else if (dateType == 2) {//月份
                    val mDateString = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = mDateString
                    initData2()
                } else {//年份
                    val mDateString = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = mDateString
                    initData2()
                }
            }
        }
        // The picker receives the date view and dateType. The date string handed to the callback
        // is not used, because initData2 takes the period from the date view.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener{
            if (fastClick(1)) {
                showTimePicketPicker(requireView().findViewById<TextView>(R.id.textview_date), dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData2()
                    }
                })
            }
        }
    }
    /**
     * Chooses the groupBy key for the request from the checked button and the ids present, and
     * writes the matching column heading into tv_vehicle_num. With rb1 the key deepens from dept
     * to vehicle to a date unit, and with rb2 from repairDept to user to a date unit. The date
     * unit is day when dateType is 2 and month otherwise.
     */
    fun initData2(){
        // Tags stay null until the menu callback sets them, and toString of a null tag gives
        // "null", so this early return applies only after both buttons were tagged "0".
        if (requireView().findViewById<RadioButton>(R.id.rb1).tag.toString()=="0"&&requireView().findViewById<RadioButton>(R.id.rb2).tag.toString()=="0"
        ) {
            return
        }
        // The dialog is closed by either observer in startObserve.
        showProgressDialog()
        var timeString = "dept"  //dept  部门   user 姓名   repairDept 班组  vehicle 车辆   day 日   month 月
        // Ids for which Utils.isNullAndT holds are replaced by null, and the fields keep that null
        // for later loads and for the adapter's reads of vehicleId and userId.
        if (Utils.isNullAndT(deptId)) {
            deptId = null
        }
        if (Utils.isNullAndT(vehicleId)) {
            vehicleId = null
        }
        if (Utils.isNullAndT(userId)) {
            userId = null
        }
        // Each later check overrides the key and heading set before it. Example: rb1 checked,
        // deptId set and vehicleId null gives vehicle; with a vehicleId as well and dateType 3 it
        // becomes month.
        if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
            requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "车队"
            timeString = "dept"
            if (!Utils.isNullAndT(deptId)) {
                requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "车号"
                timeString = "vehicle"
            }
            if (!Utils.isNullAndT(vehicleId)) {
                // A single vehicle is broken down by time: days for a month view, months
                // otherwise.
                if (dateType == 2) {
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "日期"
                    timeString = "day"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "月份"
                    timeString = "month"
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "部门"
            timeString = "repairDept"
            // A deptId under rb2 moves the grouping from repairDept to user.
            if (!Utils.isNullAndT(deptId)) {
                requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "姓名"
                timeString = "user"
            }
            if (!Utils.isNullAndT(userId)) {
                if (dateType == 2) {
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "日期"
                    timeString = "day"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "月份"
                    timeString = "month"
                }
            }
        }
        // A vehicleId forces a date unit under rb2 as well. Example: rb2 checked, deptId set,
        // vehicleId set and dateType 2 first give repairDept, then user, then day.
        if (requireView().findViewById<RadioButton>(R.id.rb2).isChecked && !Utils.isNullAndT(vehicleId)) {
            if (dateType == 2) {
                requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "日期"
                timeString = "day"
            } else {
                requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "月份"
                timeString = "month"
            }
        }
        // With rb1 and a userId, it groups by day or month.
        if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked && !Utils.isNullAndT(userId)) {
            if (!Utils.isNullAndT(userId)) {
                if (dateType == 2) {
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "日期"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_vehicle_num).text = "月份"
                }
                timeString = if (dateType == 2) "day" else "month"
            }
        }
        // Sends the date view's text as the period together with the chosen key and ids; the
        // result arrives through mTyreStatsDataNew or errMsg in startObserve.
        mViewModel.checkProcessTyrerTJFXNew(timeString, requireView().findViewById<TextView>(R.id.textview_date).text.toString(), deptId, vehicleId, userId, repairDept)
    }
    /**
     * Each instance shows one level of the table, and the ids it carries decide what its rows are
     * and what a tap does. A row can expand into another instance placed in the row's own rv_data,
     * carrying the row's id as vehicle, user, dept or repairDept, so the table grows into a tree
     * as the user drills down.
     */
    inner class MyAdapter1(dateType: Int,deptId: String?,vehicleId: String?,userId: String?) : BaseAbstractAdapter<TyreStatsDataNew, BaseViewHolder>(R.layout.item_repair_stats_new1) {
        var dateType = 1
        lateinit var textview_date: TextView
        var name = ""
        /**
         * Time of the last accepted tap on this adapter; every nested adapter keeps its own value.
         */
        var lastClick: Long = 0
        /**
         * 1 for the top-level adapter and most children. Day-breakdown children made from the year
         * view get level + 1, which turns their taps from expanding into calling setDayData or
         * opening a screen.
         */
        var level = 1
        var adapterDeptId:String? = null
        var adapterRepairDeptId:String? = null
        var adapterVehicleId:String? = null
        var adapterUserId:String? = null
        /**
         * Sent as the carType extra when a tap on a vehicle-scoped row opens a new screen.
         */
        var carType:String? = null
        /**
         * dateType and the three ids come from the constructor; adapterRepairDeptId,
         * textview_date, name, level and carType must be set by whoever creates the adapter.
         */
        init {
            this.dateType = dateType
            this.adapterDeptId = deptId
            this.adapterVehicleId = vehicleId
            this.adapterUserId = userId
        }
        /**
         * Fills the row cells, installs the tap handler on tv_control, then picks the control's
         * icon. In this class, plain vehicleId and userId are the fragment's fields, while
         * dateType, name and level are this adapter's own.
         */
        override fun convert(helper: BaseViewHolder?, item: TyreStatsDataNew?) {
            helper?.let { helper ->
                item?.let { item->
                    helper.setIsRecyclable(false)
                    val rvData = helper.getView<RecyclerView>(R.id.rv_data)
                    // The row total is wxAmt plus ghAmt, and wxAmt already includes fjAmt, added
                    // in setTable or getNetOk. Example: wxAmt 120 and ghAmt 50 show 170.
                    helper.setText(R.id.tv_vehicle_num, item.name)
                        .setText(R.id.tv_repair_num, item.wxQty.toString())
                        .setText(R.id.tv_repair_money, NumUtils.getLongString(item.wxAmt))
                        .setText(R.id.tv_pair_num, item.ghQty.toString())
                        .setText(R.id.tv_pair_money, NumUtils.getLongString(item.ghAmt))
                        .setText(R.id.tv_all_money, NumUtils.getLongString(item.wxAmt+item.ghAmt))
                        .setGone(R.id.rv_data, item.rvVisible)
                        .setBackgroundRes(
                            R.id.tv_control,
                            if (item.rvVisible) {
                                R.mipmap.icon_close_open
                            } else {
                                R.mipmap.icon_down_open
                            }
                        )
                        .setOnClickListener(R.id.tv_control) {
                            // The totals row ignores taps.
                            if (item.name!="合计"){
                                // Uses this adapter's own one-second gate from fastClick() below,
                                // not the fragment's fastClick(1).
                                if (fastClick()) {
                                    // With roleType "4" and no vehicle in scope, the tap depends
                                    // only on dateType: 1 opens a new TyreStatsActivityNew for the
                                    // row, 2 expands a per-day breakdown, and any other value a
                                    // per-month breakdown.
                                    if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)){
                                            when(dateType){
                                                1->{
                                                    // The row's id goes out as vehicleId with rb1 or as
                                                    // userId with rb2. The new screen always starts at
                                                    // level 2 with dateType 1 and this screen's period
                                                    // text.
                                                    val bundle = Intent(mContext, TyreStatsActivityNew::class.java)
                                                    if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked){
                                                        bundle.putExtra("vehicleId", item.id)
                                                        bundle.putExtra("deptId", adapterDeptId)
                                                        bundle.putExtra("carType", item.carType)
                                                    }else{
                                                        bundle.putExtra("userId", item.id)
                                                        bundle.putExtra("deptId", adapterDeptId)
                                                        bundle.putExtra("repairDept", adapterRepairDeptId)
                                                    }
                                                    bundle.putExtra("level", 2)
                                                    bundle.putExtra("name", item.name)
                                                    bundle.putExtra("title", item.name + "轮胎统计")
                                                    bundle.putExtra("dateType", 1)
                                                    bundle.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                                                    bundle.putExtra("dateTime", textview_date.text.toString())
                                                    mContext.startActivity(bundle)
                                                }
                                                2->{
                                                    // Rows that already hold data only toggle. Rows with
                                                    // no data, including those whose earlier request
                                                    // came back empty, request again on every tap.
                                                    if (item.mData!=null&&item.mData.isNotEmpty()){
                                                        item.rvVisible = !item.rvVisible
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item.rvVisible) {
                                                                R.mipmap.icon_close_open
                                                            } else {
                                                                R.mipmap.icon_down_open
                                                            }
                                                        )
                                                    }else{
                                                        // Asks for a per-day grouping of the current period.
                                                        // With rb1 the row id is sent as vehicleId along
                                                        // with the fragment's userId; with rb2 the row id is
                                                        // sent as userId along with adapterRepairDeptId.
                                                        getNetOk("day",textview_date.text.toString(),if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) adapterDeptId else adapterDeptId, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id else  null,if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) userId else  item.id,if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else adapterRepairDeptId,object:GetNetOkListener{
                                                            override fun OnReault(listData: List<TyreStatsDataNew>?) {
                                                                // Caches the result on the row, so later taps only
                                                                // toggle.
                                                                item.mData = listData!!.toMutableList()
                                                                // The child is scoped to this row as vehicle (rb1)
                                                                // or user (rb2), so its taps go through the vehicle
                                                                // or user branches below rather than this one.
                                                                val mMyAdapter1 = MyAdapter1(dateType,adapterDeptId, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id  else  null, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null  else item.id)
                                                                mMyAdapter1.adapterRepairDeptId = adapterRepairDeptId
                                                                mMyAdapter1.textview_date = textview_date
                                                                mMyAdapter1.name = item.name
                                                                rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                                rvData.adapter = mMyAdapter1
                                                                mMyAdapter1.setNewData(item.mData)
                                                                // After a fresh load the row is forced open rather
                                                                // than toggled.
                                                                item.rvVisible = true
                                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                                helper.setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    if (item.rvVisible) {
                                                                        R.mipmap.icon_close_open
                                                                    } else {
                                                                        R.mipmap.icon_down_open
                                                                    }
                                                                )
                                                            }
                                                        })
                                                    }
                                                }
                                                else->{
                                                    // Same as the dateType 2 case but grouped by month;
                                                    // adapterRepairDeptId is sent with either button,
                                                    // and carType is also handed to the child.
                                                    if (item.mData!=null&&item.mData.isNotEmpty()){
                                                        item.rvVisible = !item.rvVisible
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item.rvVisible) {
                                                                R.mipmap.icon_close_open
                                                            } else {
                                                                R.mipmap.icon_down_open
                                                            }
                                                        )
                                                    }else{
                                                        getNetOk("month",textview_date.text.toString(),adapterDeptId, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id else  null,if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) userId else  item.id,adapterRepairDeptId,object:GetNetOkListener{
                                                            override fun OnReault(listData: List<TyreStatsDataNew>?) {
                                                                item.mData = listData!!.toMutableList()
                                                                val mMyAdapter1 = MyAdapter1(dateType,adapterDeptId, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id  else  null, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null  else item.id)
                                                                mMyAdapter1.adapterRepairDeptId = adapterRepairDeptId
                                                                mMyAdapter1.textview_date = textview_date
                                                                mMyAdapter1.name = item.name
                                                                mMyAdapter1.carType = item.carType
                                                                rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                                rvData.adapter = mMyAdapter1
                                                                mMyAdapter1.setNewData(item.mData)
                                                                item.rvVisible = true
                                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                                helper.setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    if (item.rvVisible) {
                                                                        R.mipmap.icon_close_open
                                                                    } else {
                                                                        R.mipmap.icon_down_open
                                                                    }
                                                                )
                                                            }
                                                        })
                                                    }
                                                }
                                            }
                                    }else{
                                        // A vehicle in scope means this adapter's rows are dates,
                                        // with the row id holding the date text.
                                        if (!Utils.isNullAndT(adapterVehicleId)) {
                                            // With dateType 2 the rows are days. If the fragment
                                            // already has a vehicleId, the host switches to that
                                            // day through setDayData, which requires mContext to
                                            // be a TyreStatsActivityNew; otherwise a new screen
                                            // opens at dateType 1 with the day as dateTime.
                                            if (dateType==2){
                                                if (!Utils.isNullAndT(vehicleId)){
                                                    (mContext as TyreStatsActivityNew).setDayData(item.id,requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                                                }else{
                                                    val bundle = Intent(mContext, TyreStatsActivityNew::class.java)
                                                    bundle.putExtra("vehicleId", adapterVehicleId)
                                                    bundle.putExtra("deptId", adapterDeptId)
                                                    bundle.putExtra("userId", userId)
                                                    bundle.putExtra("level", 2)
                                                    bundle.putExtra("name", name)
                                                    bundle.putExtra("title", name + "轮胎统计")
                                                    bundle.putExtra("dateType", 1)
                                                    bundle.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                                                    bundle.putExtra("dateTime", item.id)
                                                    bundle.putExtra("carType", carType)
                                                    mContext.startActivity(bundle)
                                                }
                                            }else{
                                                // In a year view the rows are months. The top-level
                                                // adapter (level 1) expands a month into its days,
                                                // requested with the row id as the time; deeper
                                                // adapters treat the row as a day, as in the
                                                // dateType 2 case.
                                                if (level==1){
                                                    if (item.mData!=null&&item.mData.isNotEmpty()){
                                                        item.rvVisible = !item.rvVisible
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item.rvVisible) {
                                                                R.mipmap.icon_close_open
                                                            } else {
                                                                R.mipmap.icon_down_open
                                                            }
                                                        )
                                                    }else{
                                                        getNetOk("day",item.id,adapterDeptId, adapterVehicleId, userId,null,object:GetNetOkListener{
                                                            override fun OnReault(listData: List<TyreStatsDataNew>?) {
                                                                item.mData = listData!!.toMutableList()
                                                                // The child keeps only the vehicle and gets level +
                                                                // 1, so its day rows navigate instead of expanding;
                                                                // it takes this adapter's name, not the row's.
                                                                val mMyAdapter1 = MyAdapter1(dateType,null, adapterVehicleId  , null )
                                                                mMyAdapter1.textview_date = textview_date
                                                                mMyAdapter1.name = name
                                                                mMyAdapter1.level = level + 1
                                                                mMyAdapter1.carType = item.carType
                                                                rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                                rvData.adapter = mMyAdapter1
                                                                mMyAdapter1.setNewData(item.mData)
                                                                item.rvVisible = true
                                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                                helper.setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    if (item.rvVisible) {
                                                                        R.mipmap.icon_close_open
                                                                    } else {
                                                                        R.mipmap.icon_down_open
                                                                    }
                                                                )
                                                            }
                                                        })
                                                    }
                                                }else{
                                                    if (!Utils.isNullAndT(vehicleId)){
                                                        (mContext as TyreStatsActivityNew).setDayData(item.id,requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                                                    }else{
                                                        val bundle = Intent(mContext, TyreStatsActivityNew::class.java)
                                                        bundle.putExtra("vehicleId", adapterVehicleId)
                                                        bundle.putExtra("deptId", adapterDeptId)
                                                        bundle.putExtra("userId", userId)
                                                        bundle.putExtra("level", 2)
                                                        bundle.putExtra("name", name)
                                                        bundle.putExtra("title", name + "轮胎统计")
                                                        bundle.putExtra("dateType", 1)
                                                        bundle.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                                                        bundle.putExtra("dateTime", item.id)
                                                        bundle.putExtra("carType", carType)
                                                        mContext.startActivity(bundle)
                                                    }
                                                }
                                            }
                                        }else if(!Utils.isNullAndT(adapterUserId)){
                                            if (dateType==2){
                                                if (!Utils.isNullAndT(userId)){
                                                    (mContext as TyreStatsActivityNew).setDayData(item.id,requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                                                }else{
                                                    val bundle = Intent(mContext, TyreStatsActivityNew::class.java)
                                                    bundle.putExtra("userId", adapterUserId)
                                                    bundle.putExtra("repairDept", adapterRepairDeptId)
                                                    bundle.putExtra("deptId", adapterDeptId)
                                                    bundle.putExtra("level", 2)
                                                    bundle.putExtra("name", name)
                                                    bundle.putExtra("title", name + "轮胎统计")
                                                    bundle.putExtra("dateType", 1)
                                                    bundle.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                                                    bundle.putExtra("dateTime", item.id)
                                                    mContext.startActivity(bundle)
                                                }
                                            }else{
                                                if (level==1){
                                                    if (item.mData!=null&&item.mData.isNotEmpty()){
                                                        item.rvVisible = !item.rvVisible
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item.rvVisible) {
                                                                R.mipmap.icon_close_open
                                                            } else {
                                                                R.mipmap.icon_down_open
                                                            }
                                                        )
                                                    }else{
                                                        // Requests the month's days for this user together
                                                        // with adapterRepairDeptId; no vehicleId is sent.
                                                        getNetOk("day",item.id,adapterDeptId, null,adapterUserId,adapterRepairDeptId,object:GetNetOkListener{
                                                            override fun OnReault(listData: List<TyreStatsDataNew>?) {
                                                                item.mData = listData!!.toMutableList()
                                                                val mMyAdapter1 = MyAdapter1(dateType,adapterDeptId, null, adapterUserId)
                                                                mMyAdapter1.name = name
                                                                mMyAdapter1.adapterRepairDeptId = adapterRepairDeptId
                                                                mMyAdapter1.level = level + 1
                                                                rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                                rvData.adapter = mMyAdapter1
                                                                mMyAdapter1.setNewData(item.mData)
                                                                item.rvVisible = true
                                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                                helper.setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    if (item.rvVisible) {
                                                                        R.mipmap.icon_close_open
                                                                    } else {
                                                                        R.mipmap.icon_down_open
                                                                    }
                                                                )
                                                            }
                                                        })
                                                    }
                                                }else{
                                                    if (!Utils.isNullAndT(userId)){
                                                        (mContext as TyreStatsActivityNew).setDayData(item.id,requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                                                    }else{
                                                        val bundle = Intent(mContext, TyreStatsActivityNew::class.java)
                                                        bundle.putExtra("userId", adapterUserId)
                                                        bundle.putExtra("repairDept", adapterRepairDeptId)
                                                        bundle.putExtra("deptId", adapterDeptId)
                                                        bundle.putExtra("level", 2)
                                                        bundle.putExtra("name", name)
                                                        bundle.putExtra("title", name + "轮胎统计")
                                                        bundle.putExtra("dateType", 1)
                                                        bundle.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                                                        bundle.putExtra("dateTime", item.id)
                                                        mContext.startActivity(bundle)
                                                    }
                                                }
                                            }
                                        }else if(Utils.isNullAndT(adapterDeptId)&&Utils.isNullAndT(adapterRepairDeptId)){
                                            if (item.mData!=null&&item.mData.isNotEmpty()){
                                                item.rvVisible = !item.rvVisible
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if (item.rvVisible) {
                                                        R.mipmap.icon_close_open
                                                    } else {
                                                        R.mipmap.icon_down_open
                                                    }
                                                )
                                            }else{
                                                // The row id is sent as deptId with rb1 or as
                                                // repairDept with rb2, and only that one id is set.
                                                getNetOk(if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) "vehicle" else "user",textview_date.text.toString(),if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id else  null,null,null,if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else  item.id,object:GetNetOkListener{
                                                    override fun OnReault(listData: List<TyreStatsDataNew>?) {
                                                        item.mData = listData!!.toMutableList()
                                                        // The child carries the row id as adapterDeptId or
                                                        // adapterRepairDeptId, so its own taps fall into the
                                                        // final branch below.
                                                        val mMyAdapter1 = MyAdapter1(dateType, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id else  null,null,null)
                                                        mMyAdapter1.adapterRepairDeptId = if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else  item.id
                                                        mMyAdapter1.textview_date = textview_date
                                                        mMyAdapter1.name = item.name
                                                        mMyAdapter1.carType = item.carType
                                                        rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                        rvData.adapter = mMyAdapter1
                                                        mMyAdapter1.setNewData(item.mData)
                                                        item.rvVisible = true
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item.rvVisible) {
                                                                R.mipmap.icon_close_open
                                                            } else {
                                                                R.mipmap.icon_down_open
                                                            }
                                                        )
                                                    }
                                                })
                                            }
                                        }else{
                                            when(dateType){
                                                1->{
                                                    val bundle = Intent(mContext, TyreStatsActivityNew::class.java)
                                                    if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked){
                                                        bundle.putExtra("vehicleId", item.id)
                                                        bundle.putExtra("deptId", adapterDeptId)
                                                        bundle.putExtra("carType", item.carType)
                                                    }else{
                                                        bundle.putExtra("userId", item.id)
                                                        bundle.putExtra("deptId", adapterDeptId)
                                                        bundle.putExtra("repairDept", adapterRepairDeptId)
                                                    }
                                                    bundle.putExtra("level", 2)
                                                    bundle.putExtra("name", item.name)
                                                    bundle.putExtra("title", item.name + "轮胎统计")
                                                    bundle.putExtra("dateType", 1)
                                                    bundle.putExtra("rb1Check", requireView().findViewById<RadioButton>(R.id.rb1).isChecked)
                                                    bundle.putExtra("dateTime", textview_date.text.toString())
                                                    mContext.startActivity(bundle)
                                                }
                                                2->{
                                                    if (item.mData!=null&&item.mData.isNotEmpty()){
                                                        item.rvVisible = !item.rvVisible
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item.rvVisible) {
                                                                R.mipmap.icon_close_open
                                                            } else {
                                                                R.mipmap.icon_down_open
                                                            }
                                                        )
                                                    }else{
                                                        // Unlike the roleType branch, rb1 sends no userId
                                                        // here; with rb2 the row id is the userId and
                                                        // adapterRepairDeptId is passed.
                                                        getNetOk("day",textview_date.text.toString(),if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) adapterDeptId else adapterDeptId, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id else  null,if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else  item.id,if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else adapterRepairDeptId,object:GetNetOkListener{
                                                            override fun OnReault(listData: List<TyreStatsDataNew>?) {
                                                                item.mData = listData!!.toMutableList()
                                                                val mMyAdapter1 = MyAdapter1(dateType,adapterDeptId, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id  else  null, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null  else item.id)
                                                                mMyAdapter1.textview_date = textview_date
                                                                mMyAdapter1.adapterRepairDeptId = adapterRepairDeptId
                                                                mMyAdapter1.name = item.name
                                                                mMyAdapter1.carType = item.carType
                                                                rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                                rvData.adapter = mMyAdapter1
                                                                mMyAdapter1.setNewData(item.mData)
                                                                item.rvVisible = true
                                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                                helper.setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    if (item.rvVisible) {
                                                                        R.mipmap.icon_close_open
                                                                    } else {
                                                                        R.mipmap.icon_down_open
                                                                    }
                                                                )
                                                            }
                                                        })
                                                    }
                                                }
                                                else->{
                                                    if (item.mData!=null&&item.mData.isNotEmpty()){
                                                        item.rvVisible = !item.rvVisible
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(
                                                            R.id.tv_control,
                                                            if (item.rvVisible) {
                                                                R.mipmap.icon_close_open
                                                            } else {
                                                                R.mipmap.icon_down_open
                                                            }
                                                        )
                                                    }else{
                                                        // Same as the dateType 2 case above, grouped by
                                                        // month.
                                                        getNetOk("month",textview_date.text.toString(),if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) adapterDeptId else adapterDeptId, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id else  null,if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else  item.id,if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else adapterRepairDeptId,object:GetNetOkListener{
                                                            override fun OnReault(listData: List<TyreStatsDataNew>?) {
                                                                item.mData = listData!!.toMutableList()
                                                                val mMyAdapter1 = MyAdapter1(dateType,adapterDeptId, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id  else  null, if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null  else item.id)
                                                                mMyAdapter1.textview_date = textview_date
                                                                mMyAdapter1.adapterRepairDeptId = adapterRepairDeptId
                                                                mMyAdapter1.name = item.name
                                                                mMyAdapter1.carType = item.carType
                                                                rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                                rvData.adapter = mMyAdapter1
                                                                mMyAdapter1.setNewData(item.mData)
                                                                item.rvVisible = true
                                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                                helper.setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    if (item.rvVisible) {
                                                                        R.mipmap.icon_close_open
                                                                    } else {
                                                                        R.mipmap.icon_down_open
                                                                    }
                                                                )
                                                            }
                                                        })
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    //可跳转下一级的行显示右箭头
                    if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)) {
                        // Mirrors the tap logic: in this case only dateType 1 taps open a new
                        // screen, so only those rows get the right arrow, and other dateTypes keep
                        // the open or close icon set in the chain above.
                        if (dateType == 1) {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                        }
                    } else if (!Utils.isNullAndT(adapterVehicleId)) {
                        // Vehicle-scoped rows get the arrow wherever a tap calls setDayData or
                        // opens a screen: always with dateType 2, and in the year view only below
                        // level 1.
                        if (dateType == 2) {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                        } else if (level != 1) {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                        }
                    } else if (!Utils.isNullAndT(adapterUserId)) {
                        // Same rule for user-scoped rows.
                        if (dateType == 2) {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                        } else if (level != 1) {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                        }
                    } else if ((!Utils.isNullAndT(adapterDeptId) || !Utils.isNullAndT(adapterRepairDeptId)) && dateType == 1) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    }
                    // Runs last, so the totals row always ends with the transparent color rather
                    // than any icon set above.
                    if (item.name == "合计") {
                        helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                    }
                }

            }
        }
        /**
         * Returns true and records the time only when more than 1000 ms have passed since the last
         * accepted tap on this adapter; a tap exactly 1000 ms later is still refused.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }

        /**
         * Issues one GET for a nested breakdown. The listener is called only for a parsed response
         * whose code is 200, after fjAmt is folded into wxAmt the same way setTable does it for
         * the main list.
         */
        fun getNetOk(groupBy:String,time:String,deptId:String?,vehicleId:String?,userId:String?,repairDept:String?,listListener:GetNetOkListener) {
            // Shown on the fragment; both the failure and the response callback close it.
            this@TyreStatsFragment1.showProgressDialog()
            val baseUrl = LuYunServiceApi.BASE_URL+"/blade-parts/tirerepairflow/appStatisticalAnalysis"

            val params = HashMap<String, Any>()
            // groupBy and time are always sent; each id is added only when it is not null, so an
            // empty string is still sent, unlike initData2, which nulls blank ids first.
            params["groupBy"] = groupBy
            params["time"] =  time
            deptId?.let {
                params["deptId"] =  deptId
            }
            vehicleId?.let {
                params["vehicleId"] =  vehicleId
            }
            userId?.let {
                params["userId"] =  userId
            }
            repairDept?.let {
                params["repairDept"] =  repairDept
            }
            OkhttpUtil.okHttpGet(
                baseUrl,
                params,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    // A failed request closes the progress dialog and is otherwise only logged. The
                    // listener is not called, so the row stays collapsed.
                    override fun onFailure(call: Call, e: Exception) {
                        this@TyreStatsFragment1.dismissProgressDialog()
                        Log.e("----onFailure----", e.message.toString())
                    }

                    // A code other than 200 is ignored, and any exception from parsing or from the
                    // listener is caught below, so the tapped row stays as it was.
                    override fun onResponse(response: String) {
                        this@TyreStatsFragment1.dismissProgressDialog()
                        Log.d("----onResponse----", response)
                        try {
                            // Parsed with Gson into TyreStatsDataNewBean; only its code and data
                            // are read.
                            val mTyreStatsDataNewBean = Gson().fromJson(response, TyreStatsDataNewBean::class.java)
                            val data = mTyreStatsDataNewBean.data
                            val code = mTyreStatsDataNewBean.code
                            if (code == 200) {
                                // Needed here because these rows never pass through setTable.
                                data.forEach {
                                    it.wxAmt+=(it.fjAmt?:0.0)
                                }
                                listListener.OnReault(data)
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }

                })
        }
    }
    /**
     * Called by getNetOk with the parsed rows of a successful request; every implementation above
     * stores them on the tapped row and builds a child adapter from them.
     */
    interface GetNetOkListener{
        fun OnReault(listData: List<TyreStatsDataNew>?)
    }
}
