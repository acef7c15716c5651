/*
 * Shows a table of violation totals (count, score, money) for one day, month or year, at a fleet,
 * vehicle or date level. setBundleData sets the scope and the period type. initData then picks one
 * of three view-model queries from which ids are present. Whichever LiveData answers is passed to
 * setTable, which puts a summary row first and fills MyAdapter1. The date label is both what the
 * user sees and the query parameter: the arrow buttons and the picker rewrite it, then call
 * initData again. Rows of MyAdapter1 either expand in place, by fetching the next level through
 * getNetOk into a nested MyAdapter1, or open BreakRulesVehicleListActivity.
 */
package com.norverex.assistant.mp.ui.home.breaks.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamStatsDetailData
import com.norverex.assistant.mp.data.datas.BreakRulesDetailNewBean1
import com.norverex.assistant.mp.data.datas.BreakRulesDetailNewBean2
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.breaks.BreakRuleViewModel
import com.norverex.assistant.mp.ui.home.breaks.activities.BreakRulesVehicleListActivity
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call
import java.util.Calendar

/**
 * Fragment holding the period navigation and the top-level statistics list; its scope fields must
 * be set through setBundleData before initView runs, because initView and initData read them
 * directly.
 */
class BreakRulesStatsFragment : XBaseFragment<BreakRuleViewModel>() {
    /**
     * Period type: 1 means day ("yyyy-MM-dd"), 2 means month ("yyyy-MM") and any other value means
     * year ("yyyy"). It picks the label format, the arrow step, the picker mode and how adapter
     * rows react to clicks.
     */
    private var dateType: Int = 0
    private var level: Int = 0
    /**
     * Together with vehicleId, decides the query level in initData: a vehicle id wins, then a
     * department id, otherwise the userId query is used.
     */
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var name: String = ""
    private var title: String = ""
    private var dateTime: String = ""

    private var userId: String? = null

    /**
     * Default used unless initView replaces it; only the sentinel type 99 triggers that
     * replacement.
     */
    private var userType: Int = 2
    /**
     * 99 acts as a sentinel meaning no explicit type was given through setUserTypeType.
     */
    private var type: Int = 99

    var violationDate = ""

    override fun initView() {
        onResumeInitData = true

        // Only when setUserTypeType was not called, or was called with 99, is userType read from
        // getApplicationUserType.
        if (type == 99) {
            userType = getApplicationUserType()
        }

        configDateTypeViews()


        // Seeds the label with the current time in the pattern that matches dateType, so the first
        // initData call queries the current day, month or year.
        if (dateType == 1) {
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }

        // A non-empty dateTime from setBundleData replaces the default label, so an opened
        // fragment starts on the period passed in rather than on the current one.
        if (dateTime != "") {
            requireView().findViewById<TextView>(R.id.textview_date).text = dateTime
        }
        // Left arrow: parses the label with the dateType pattern, steps it back one day, month or
        // year through Utils.nextDate, writes it back and reloads. Each branch must use the same
        // pattern as the label, or parsing and formatting would not match.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            // fastClick(1) from the base class gates repeated taps, so quick double taps do not
            // fire overlapping reloads.
            if (fastClick(1)) {
                if (dateType == 1) {
                    var date = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DATE, -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = date
                    initData()
                } else if (dateType == 2) {
                    var date = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = date
                    initData()
                } else {
                    var date = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = date
                    initData()
                }
            }
        }
        // Right arrow: the mirror of the left arrow, moving one unit forward with the same pattern
        // and calendar field per dateType, then reloading.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    var date = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DATE, 1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = date
                    initData()
                } else if (dateType == 2) {
                    var date = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = date
                    initData()
                } else {

                    var date = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = date
                    initData()
                }

            }
        }
        // The picker is given the label view and dateType; after a choice, the callback reloads,
        // and initData takes the new date from the label text.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(
                    requireView().findViewById<TextView>(R.id.textview_date),
                    dateType,
                    object : BaseFragment.PickerListener {
                        override   fun OnReault(date: String) {
                            initData()
                        }
                    })

            }
        }

        // The vertical LinearLayoutManager and mAdapter1 are attached here, once per view
        // creation; later data only swaps the adapter's list through setNewData.
        requireView().findViewById<RecyclerView>(com.norverex.assistant.mp.R.id.rv_data).layoutManager = LinearLayoutManager(
            requireActivity(), RecyclerView.VERTICAL, false
        )
        requireView().findViewById<RecyclerView>(com.norverex.assistant.mp.R.id.rv_data).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(com.norverex.assistant.mp.R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(com.norverex.assistant.mp.R.id.rv_data).isNestedScrollingEnabled = false

        // The adapter keeps a reference to the live label view, not a copy of its text, so every
        // row and every nested adapter reads the date shown at click time.
        mAdapter1.textview_date = requireView().findViewById<TextView>(R.id.textview_date)
        // mAdapter1 was built at construction time with dateType 0 and no real ids, before
        // setBundleData ran; these assignments give it the real scope.
        mAdapter1.dateType = dateType

        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.adapterUserId = userId
    }

    /**
     * Starts a query for the current label date and sets the first column header to match the
     * level. Results come back through the observers registered in startObserve, which also
     * dismiss the progress dialog shown here.
     */
    override fun initData() {
        showProgressDialog()
        // Vehicle level: rows are dates for one vehicle. The non-null assertion is reached only
        // after Utils.isNullAndT has rejected vehicleId.
        if (!Utils.isNullAndT(vehicleId)) {
            mViewModel.queryBreakStatByDateTypeLevelTwo(
                dateType, requireView().findViewById<TextView>(R.id.textview_date).text.toString(), deptId, vehicleId!!
            )
            requireView().findViewById<TextView>(R.id.title_name).text = "日期"
        } else if (!Utils.isNullAndT(deptId)) {
            mViewModel.queryBreakStatByDateTypeLevelOne(
                deptId, dateType, requireView().findViewById<TextView>(R.id.textview_date).text.toString()
            )
            requireView().findViewById<TextView>(R.id.title_name).text = "车号"
        } else {
            mViewModel.queryBreakStatByDateTypeAdmin(
                userId, dateType, requireView().findViewById<TextView>(R.id.textview_date).text.toString()
            )
            requireView().findViewById<TextView>(R.id.title_name).text = "车队"
        }
    }

    /**
     * Registers one observer per result shape. All of them end in setTable, so whichever query
     * initData started fills the same table.
     */
    override fun startObserve() {
        mViewModel.apply {
            // This result carries the rows in teamInfoData; the cast assumes a mutable list,
            // because setTable inserts into it.
            queryBreakStatsInfoDataAction.observe(this@BreakRulesStatsFragment) {

                dismissProgressDialog()
                setTable(it.teamInfoData as MutableList<BreakRulesCarTeamStatsDetailData>)

            }
            //查询车队违章数据
            queryBreakStatsCarTeamDetailDataAction.observe(this@BreakRulesStatsFragment) {
                dismissProgressDialog()
                setTable(it as MutableList<BreakRulesCarTeamStatsDetailData>)
            }
            // This result is paged, and only the records of the returned page are shown.
            queryBreakStatsCarTeamNoDataAction.observe(this@BreakRulesStatsFragment) {
                dismissProgressDialog()
                setTable(it.records as MutableList<BreakRulesCarTeamStatsDetailData>)
            }

            // Errors also close the dialog so the screen is not left blocked; a null message
            // closes it without a toast.
            errMsg.observe(this@BreakRulesStatsFragment) {
                dismissProgressDialog()
                if (null != it) {
                    showToastMessage(it)
                }
            }

        }
    }

    /**
     * Adds up the rows and inserts a summary row labelled "合计" at index 0, then replaces the
     * adapter data. For example, rows with total "3" and "2", score "6" and "4" and money 200.0
     * and 100.0 give a summary with total "5", score "10" and money 300.0. total and totalScore
     * are parsed with String.toInt, so a non-integer string throws NumberFormatException. The list
     * passed in is changed in place.
     */
    fun setTable(mData: MutableList<BreakRulesCarTeamStatsDetailData>) {
        var totalWzs = 0
        var totalkfs = 0
        var totalfk = 0.0
        for (index in mData.indices) {
            // Score and count are summed as Int after parsing, and money as Double, so fractional
            // money survives into the summary row.
            totalkfs = totalkfs.plus(mData[index].totalScore.toInt())
            totalfk = totalfk.plus(mData[index].totalMoney)
            totalWzs = totalWzs.plus(mData[index].total.toInt())
        }

        // Summary row shown at the top of the list
        mData.add(
            0, BreakRulesCarTeamStatsDetailData(
                manager = "合计",
                total = totalWzs.toString(),
                totalMoney = totalfk,
                totalScore = totalkfs.toString(),
                vehicleNum = "合计",
                violationTime = "合计",
            )
        )


        // setNewData replaces the whole list, so earlier expanded rows and their nested adapters
        // are dropped on every reload.
        mAdapter1.setNewData(mData)
    }

    /**
     * Row adapter used at every level of the table. The non-empty ids among adapterVehicleId,
     * adapterDeptId and adapterUserId, checked in that order, decide what each row shows and what
     * a click does. Nested instances are created from inside row click handlers, each with a
     * narrower id set.
     */
    class MyAdapter1(
        dateType: Int, deptId: String?, vehicleId: String?,
        userId: String?
    ) :
        BaseAbstractAdapter<BreakRulesCarTeamStatsDetailData, BaseViewHolder>(R.layout.item_break_rules_stats_new1) {
        /**
         * Nesting depth. Only the year-view expansion at vehicle level passes level + 1 on, so its
         * child rows open the vehicle list instead of expanding again.
         */
        var level = 1
        var dateType = dateType
        /**
         * Must be set before any row is clicked, or Kotlin throws
         * UninitializedPropertyAccessException. The fragment sets it in initView, and every nested
         * adapter gets it right after construction.
         */
        lateinit var textview_date: TextView
        var adapterDeptId: String? = deptId
        var adapterVehicleId: String? = vehicleId
        var adapterUserId: String? = userId

        /**
         * Time of the last accepted row click, shared by all rows of this adapter instance.
         */
        var lastClick: Long = 0;
        var adapterVehicleNoName: String? = null
        /**
         * Accepts a click only if more than 1000 ms have passed since the last accepted one. For
         * example, taps at 0 ms, 400 ms and 1200 ms: the first is accepted, the second is rejected
         * (400 is not above 1000), and the third is accepted.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick > 1000) {
                lastClick = System.currentTimeMillis()
                return true
            }
            return false
        }

        /**
         * Binds one row: the label column, the three totals, the expand state and the click
         * handler, then adjusts the action icon. Each holder is made non-recyclable, so a row's
         * nested list and listener stay with that row instead of being rebound to another item
         * while scrolling.
         */
        @SuppressLint("CheckResult")
        override fun convert(helper: BaseViewHolder?, item: BreakRulesCarTeamStatsDetailData?) {

            helper?.let {
                item?.let { it1 ->
                    it.setIsRecyclable(false)
                    // Nested RecyclerView inside the row. It gets an adapter only when the row is
                    // first expanded.
                    val rvData = it.getView<View>(R.id.rv_data)

                    // Label column: a date at vehicle level, a vehicle number at department or
                    // user level, and the department name at the top level.
                    if (!Utils.isNullAndT(adapterVehicleId)) {
                        it.setText(R.id.break_rq, it1.violationTime)
                    } else if (!Utils.isNullAndT(adapterDeptId)) {
                        // Both branches write vehicleNum. The summary label, longer numbers and
                        // month-like values take the first branch unchanged.
                        if (it1.vehicleNum.equals("合计") || it1!!.vehicleNum.toString().length >= 4 || it1.vehicleNum.toString().contains("月")) {
                            it.setText(R.id.break_rq, it1.vehicleNum)
                        } else {
                            it.setText(R.id.break_rq, it1!!.vehicleNum + "")
                        }
                    } else if (!Utils.isNullAndT(adapterUserId)) {
                        if (it1.vehicleNum.equals("合计") || it1!!.vehicleNum.toString().length >= 4 || it1.vehicleNum.toString().contains("月")) {
                            it.setText(R.id.break_rq, it1.vehicleNum)
                        } else {
                            it.setText(R.id.break_rq, it1!!.vehicleNum + "")
                        }
                    } else {
                        it.setText(R.id.break_rq, it1.deptName)
                    }

                    // Double.toInt truncates toward zero, so money 300.7 is shown as 300. The
                    // summary row money is shown the same way.
                    it.setText(R.id.break_wzs, it1.total.toInt().toString())
                        .setText(R.id.break_kfs, it1.totalScore.toInt().toString())
                        .setText(R.id.break_fk, it1.totalMoney.toInt().toString())

                    // The stored rvVisible flag restores the expanded or collapsed state and the
                    // matching icon each time the row is bound.
                    it.setGone(R.id.rv_data, it1.rvVisible)
                    it.setBackgroundRes(
                        R.id.break_cz,
                        if (it1.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                    )

                    // The summary row (vehicleNum "合计") never reacts. Other clicks pass the 1000
                    // ms gate and then branch by the same id order used for the label.
                    it.setOnClickListener(R.id.break_cz) { _ ->
                        if (!it1.vehicleNum.equals("合计") && fastClick()) {
                            // Vehicle level: day and month rows open the vehicle list activity,
                            // and year rows expand into months first.
                            if (!Utils.isNullAndT(adapterVehicleId)) {
                                // Day view passes the date from the shared label; month view
                                // passes the row's own violationDate.
                                if (dateType == 1) {
                                    val intent =
                                        Intent(mContext, BreakRulesVehicleListActivity::class.java)
                                    intent.putExtra(
                                        "date",
                                        textview_date.text.toString()
                                    )
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra("vehicleId", adapterVehicleId)
                                    intent.putExtra("name", adapterVehicleNoName)
                                    mContext.startActivity(intent)
                                } else if (dateType == 2) {
                                    val intent =
                                        Intent(mContext, BreakRulesVehicleListActivity::class.java)
                                    intent.putExtra("date", it1.violationDate)
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra("name", adapterVehicleNoName)
                                    intent.putExtra("vehicleId", adapterVehicleId)
                                    mContext.startActivity(intent)
                                } else {
                                    // At the first level of a yearly vehicle table, a row expands
                                    // into its months; nested rows (level above 1) open the
                                    // activity instead.
                                    if (level == 1) {

                                        // Lazy loading: the first click fetches children. Later
                                        // clicks only toggle visibility, as long as the fetched
                                        // list is not empty.
                                        if (it1.mData.isNullOrEmpty()) {
                                            // Type "2" asks for monthly sums inside the clicked
                                            // year, scoped to the same department and vehicle.
                                            getNetOk(
                                                "2",
                                                it1.violationDate,
                                                adapterDeptId,
                                                adapterVehicleId,
                                                object : GetNetOkListener {
                                                    override fun OnReault(listData: MutableList<BreakRulesCarTeamStatsDetailData>?) {
                                                        // Caches the children on the item, so collapsing and
                                                        // expanding again needs no second request.
                                                        it1.mData = listData!!
                                                        val myAdapter2 = MyAdapter1(
                                                            dateType,
                                                            adapterDeptId,
                                                            adapterVehicleId, adapterUserId
                                                        )
                                                        myAdapter2.textview_date = textview_date
                                                        myAdapter2.adapterVehicleNoName =
                                                            adapterVehicleNoName
                                                        // Raising the level makes the month rows in this
                                                        // nested list open the activity when clicked, not
                                                        // expand again.
                                                        myAdapter2.level = level + 1
                                                        (rvData as RecyclerView).layoutManager =
                                                            LinearLayoutManager(
                                                                mContext,
                                                                RecyclerView.VERTICAL,
                                                                false
                                                            )
                                                        rvData.adapter =
                                                            myAdapter2
                                                        myAdapter2.setNewData(it1.mData)
                                                        it1.rvVisible = true
                                                        it.setGone(R.id.rv_data, it1.rvVisible)
                                                        it.setBackgroundRes(
                                                            R.id.break_cz,
                                                            if (it1.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                        )
                                                    }
                                                })
                                        } else {
                                            // Already loaded: flip visibility and swap the
                                            // open/closed icon without a request.
                                            it1.rvVisible = !it1.rvVisible
                                            it.setGone(R.id.rv_data, it1.rvVisible)

                                            it.setBackgroundRes(
                                                R.id.break_cz,
                                                if (it1.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    } else {
                                        // Second-level rows in the yearly vehicle view open the
                                        // list for that row's month.
                                        val intent =
                                            Intent(
                                                mContext,
                                                BreakRulesVehicleListActivity::class.java
                                            )
                                        intent.putExtra("date", it1.violationDate)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("name", adapterVehicleNoName)
                                        intent.putExtra("vehicleId", adapterVehicleId)
                                        mContext.startActivity(intent)
                                    }
                                }

                            } else if (!Utils.isNullAndT(adapterDeptId)) {
                                // Department level: in day view a vehicle row opens the activity
                                // directly; otherwise it expands into that vehicle's dates.
                                if (dateType == 1) {
                                    val intent =
                                        Intent(mContext, BreakRulesVehicleListActivity::class.java)
                                    intent.putExtra(
                                        "date",
                                        textview_date.text.toString()
                                    )
                                    intent.putExtra("deptId", adapterDeptId)
                                    // The row's own vehicle id and number are sent, not the
                                    // adapter's, because each row here is a different vehicle.
                                    intent.putExtra("vehicleId", it1.vehicleId)
                                    intent.putExtra("name", it1.vehicleNum + "")
                                    mContext.startActivity(intent)
                                } else {
                                    if (it1.mData.isNullOrEmpty()) {
                                        // The vehicle id makes getNetOk query per-date sums for
                                        // that vehicle within the label period.
                                        getNetOk(
                                            dateType.toString(),
                                            textview_date.text.toString(),
                                            adapterDeptId,
                                            it1.vehicleId,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData: MutableList<BreakRulesCarTeamStatsDetailData>?) {
                                                    it1.mData = listData!!
                                                    // The child adapter gets the row's vehicleId, so its
                                                    // rows take the vehicle-level paths in convert and
                                                    // in the click handler.
                                                    val myAdapter2 = MyAdapter1(
                                                        dateType,
                                                        adapterDeptId,
                                                        it1.vehicleId,
                                                        adapterUserId
                                                    )
                                                    myAdapter2.textview_date = textview_date
                                                    // The vehicle number is passed down so the deeper
                                                    // rows can name the vehicle when they open the
                                                    // activity.
                                                    myAdapter2.adapterVehicleNoName =
                                                        it1.vehicleNum + ""
                                                    (rvData as RecyclerView).layoutManager =
                                                        LinearLayoutManager(
                                                            mContext,
                                                            RecyclerView.VERTICAL,
                                                            false
                                                        )
                                                    rvData.adapter = myAdapter2
                                                    myAdapter2.setNewData(it1.mData)
                                                    it1.rvVisible = true
                                                    it.setGone(R.id.rv_data, it1.rvVisible)
                                                    it.setBackgroundRes(
                                                        R.id.break_cz,
                                                        if (it1.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                    )
                                                }
                                            })
                                    } else {
                                        it1.rvVisible = !it1.rvVisible
                                        it.setGone(R.id.rv_data, it1.rvVisible)
                                        it.setBackgroundRes(
                                            R.id.break_cz,
                                            if (it1.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    }
                                }
                            } else if (!Utils.isNullAndT(adapterUserId)) {
                                // User level follows the same rules as department level, using the
                                // row's vehicle id. adapterDeptId may be empty here.
                                if (dateType == 1) {
                                    val intent =
                                        Intent(mContext, BreakRulesVehicleListActivity::class.java)
                                    intent.putExtra(
                                        "date",
                                        textview_date.text.toString()
                                    )
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra("vehicleId", it1.vehicleId)
                                    intent.putExtra("name", it1.vehicleNum + "")
                                    mContext.startActivity(intent)
                                } else {
                                    if (it1.mData.isNullOrEmpty()) {
                                        getNetOk(
                                            dateType.toString(),
                                            textview_date.text.toString(),
                                            adapterDeptId,
                                            it1.vehicleId,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData: MutableList<BreakRulesCarTeamStatsDetailData>?) {
                                                    it1.mData = listData!!
                                                    val myAdapter2 = MyAdapter1(
                                                        dateType,
                                                        adapterDeptId,
                                                        it1.vehicleId,
                                                        adapterUserId
                                                    )
                                                    myAdapter2.textview_date = textview_date
                                                    myAdapter2.adapterVehicleNoName =
                                                        it1.vehicleNum + ""
                                                    (rvData as RecyclerView).layoutManager =
                                                        LinearLayoutManager(
                                                            mContext,
                                                            RecyclerView.VERTICAL,
                                                            false
                                                        )
                                                    rvData.adapter = myAdapter2
                                                    myAdapter2.setNewData(it1.mData)
                                                    it1.rvVisible = true
                                                    it.setGone(R.id.rv_data, it1.rvVisible)
                                                    it.setBackgroundRes(
                                                        R.id.break_cz,
                                                        if (it1.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                    )
                                                }
                                            })
                                    } else {
                                        it1.rvVisible = !it1.rvVisible
                                        it.setGone(R.id.rv_data, it1.rvVisible)
                                        it.setBackgroundRes(
                                            R.id.break_cz,
                                            if (it1.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    }
                                }
                            } else {
                                // Top level: a row expands into the vehicles of its department,
                                // fetched with the row's deptId and no vehicle id.
                                if (it1.mData.isNullOrEmpty()) {
                                    getNetOk(dateType.toString(), textview_date.text.toString(), it1.deptId, null, object : GetNetOkListener {
                                        override fun OnReault(listData: MutableList<BreakRulesCarTeamStatsDetailData>?) {

                                            it1.mData = listData!!
                                            // The child adapter gets the row's deptId and no
                                            // vehicle id, so its rows act as department-level
                                            // rows.
                                            val myAdapter2 = MyAdapter1(
                                                dateType,
                                                it1.deptId,
                                                null,
                                                adapterUserId
                                            )
                                            myAdapter2.textview_date = textview_date

                                            (rvData as RecyclerView).layoutManager =
                                                LinearLayoutManager(
                                                    mContext,
                                                    RecyclerView.VERTICAL,
                                                    false
                                                )
                                            rvData.adapter = myAdapter2
                                            myAdapter2.setNewData(it1.mData)
                                            it1.rvVisible = true
                                            it.setGone(R.id.rv_data, it1.rvVisible)
                                            it.setBackgroundRes(
                                                R.id.break_cz,
                                                if (it1.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    })
                                } else {
                                    it1.rvVisible = !it1.rvVisible
                                    it.setGone(R.id.rv_data, it1.rvVisible)


                                    it.setBackgroundRes(
                                        R.id.break_cz,
                                        if (it1.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                }
                            }
                        }


                    }
                    // Runs after the expand icon was set above and replaces it with a right arrow
                    // on rows whose click opens the activity instead of expanding. The order
                    // matters, because the later setBackgroundRes call wins.
                    if (!Utils.isNullAndT(adapterVehicleId)) {
                        if (dateType == 1) {
                            it.setBackgroundRes(R.id.break_cz, R.mipmap.icon_right_open)
                        } else if (dateType == 2) {
                            it.setBackgroundRes(R.id.break_cz, R.mipmap.icon_right_open)
                        } else {
                            if (level != 1) {
                                it.setBackgroundRes(R.id.break_cz, R.mipmap.icon_right_open)
                            }

                        }

                    } else {
                        // Department and user level rows open the activity only in day view, so
                        // only there do they get the right arrow.
                        if (!Utils.isNullAndT(adapterDeptId)) {
                            if (dateType == 1) {
                                it.setBackgroundRes(R.id.break_cz, R.mipmap.icon_right_open)
                            }
                        } else {
                            if (!Utils.isNullAndT(adapterUserId)) {
                                if (dateType == 1) {
                                    it.setBackgroundRes(R.id.break_cz, R.mipmap.icon_right_open)
                                }
                            }
                        }

                    }

                    // The summary row's action area is given a plain color resource, overriding
                    // any arrow set above.
                    if (it1.vehicleNum.equals("合计")) {
                        it.setBackgroundRes(R.id.break_cz, R.color.beijingtouming)
                    }
                }
            }


        }

        /**
         * Network loader used by the nested lists. It bypasses the view model and calls back on
         * the listener.
         */
        companion object {
            /**
             * Builds a GET with type and optional violationDate, deptId and vehicleId, sends it
             * with the shared headers and parses the reply by level. The listener is called only
             * when the reply parses and its code is 200; a failed request is only logged.
             */
            fun getNetOk(
                type: String, violationDate: String?,
                deptId: String?, vehicleId: String?,
                listListener: GetNetOkListener
            ) {
                // The endpoint is overwritten in order, so the last non-null id decides. With
                // deptId and vehicleId both set, the query goes to selectSumByDate; with only
                // deptId, to selectSumByNO; with neither, to selectSumByDept.
                var url = LuYunServiceApi.BASE_URL + "/blade-safe/violationAnaly/selectSumByDept"
                val map = HashMap<String, Any?>()
                // Only non-null values are put in the query map; a null date or id is left out
                // rather than sent.
                map["type"] = type
                if (violationDate != null) {
                    map["violationDate"] = violationDate
                }
                if (deptId != null) {
                    url = LuYunServiceApi.BASE_URL + "/blade-safe/violationAnaly/selectSumByNO"
                    map["deptId"] = deptId
                }
                if (vehicleId != null) {
                    url = LuYunServiceApi.BASE_URL + "/blade-safe/violationAnaly/selectSumByDate"
                    map["vehicleId"] = vehicleId
                }

                OkhttpUtil.okHttpGet(url, map, UtilsKotlin.headerMap, object : CallBackUtil.CallBackString() {
                    override   fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", e.message.toString());
                    }

                    override   fun onResponse(response: String) {
                        Log.d("----onResponse----", response);
                        try {
                            // The parser follows the same precedence as the URL. A vehicle reply
                            // is read as BreakRulesDetailNewBean1, with rows under data.records; a
                            // department reply is read as BreakRulesDetailNewBean2, with data as
                            // the list itself.
                            if (!Utils.isNullAndT(vehicleId)) {
                                val moneyResp =
                                    Gson().fromJson(response, BreakRulesDetailNewBean1::class.java)
                                // The destructuring takes the first two components of the response
                                // class in declaration order: data, then code.
                                val (data, code) = moneyResp
                                if (code.toInt().equals(200)) {
                                    for (item in data.records) {
                                        // Copies violationTime into vehicleNum, so these rows also
                                        // carry their date in the field that convert and the
                                        // summary check read.
                                        item.vehicleNum = item.violationTime
                                    }
                                    listListener.OnReault(data.records)
                                    Log.e("wfwefeqwd", data.records.toString())
                                }
                            } else if (!Utils.isNullAndT(deptId)) {
                                val moneyResp =
                                    Gson().fromJson(response, BreakRulesDetailNewBean2::class.java)
                                val (data, code) = moneyResp
                                if (code.toInt().equals(200)) {
                                    for (item in data) {
                                    }
                                    listListener.OnReault(data)
                                    Log.e("wfwefeqwd", data.toString())
                                }


                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                });
            }
        }


        interface GetNetOkListener {
            fun OnReault(listData: MutableList<BreakRulesCarTeamStatsDetailData>?)
        }

    }

    /**
     * Created when the fragment is constructed, while dateType is still 0 and userId still null;
     * initView later writes the real period type and ids into it.
     */
    var mAdapter1 = MyAdapter1(dateType, "", "", userId)

    override fun getContentView(): Int {
        return R.layout.fragment_break_rule_stats_new
    }

    override fun providerVMClass(): Class<BreakRuleViewModel> = BreakRuleViewModel::class.java

    /**
     * Any value other than 99 stops initView from reading the application user type; it must be
     * called before initView to have effect.
     */
    fun setUserTypeType(type: Int) {
        this.type = type
    }

    /**
     * Stores the scope that initView and initData read. It must be called before the view is
     * created, since those methods use these fields directly and mAdapter1 copies them only in
     * initView.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        vehicleId: String?,
        name: String,
        title: String,
        dateTime: String,
        userId: String?
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name
        this.title = title
        this.dateTime = dateTime
        this.userId = userId
    }

    private fun configDateTypeViews() {
    }

}
