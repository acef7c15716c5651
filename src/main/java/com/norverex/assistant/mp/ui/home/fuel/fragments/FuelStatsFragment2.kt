/*
 * Shows fuel-charging statistics for one date period in one of two lists, chosen by two radio
 * buttons. The first is a paged detail table of Record44 rows (mAdapter2), filled from the view
 * model's detail LiveData. The second is a grouped summary list (mAdapter1), filled from
 * mFuelStatsDataNew; its rows either expand into nested lists fetched directly over HTTP or open
 * FuelStatsActivityNew. The host passes ids and the starting tab and date through setBundleData.
 * initView wires the date controls and asks the menu cache which tabs exist, and only calls
 * initData2 once that answer arrives; date changes, tab clicks and load-more then call initData2
 * again. Shared state is the page counter current, which new queries reset to 1 and setTable
 * advances, and the date TextView, whose text is sent as the time of every request.
 */
package com.norverex.assistant.mp.ui.home.fuel.fragments

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.FuelStatsDataNew
import com.norverex.assistant.mp.data.datas.FuelStatsDataNewBean
import com.norverex.assistant.mp.data.datas.FuelStatsDetailDataBean
import com.norverex.assistant.mp.data.datas.Record44
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.fuel.activitys.FuelStatsActivityNew
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call
import java.util.Calendar

/**
 * setBundleData has to run before initView, because initView and configDateTypeViews read
 * dateType, name, dateTime, rb1Check and the ids only once while setting up the screen and the
 * summary adapter.
 */
class FuelStatsFragment2 : XBaseFragment<TyreViewModel>() {
    /**
     * Page index for detail queries, starting at 1. setTable increments it after each page
     * arrives; tab clicks, arrow clicks and picker results set it back to 1 so that the next
     * result replaces the list instead of being appended.
     */
    var current = 1
    /**
     * Set by initData2 to 1 for the vehicle detail query and 2 for the employee detail query; the
     * summary query leaves it unchanged.
     */
    var type = 1
    /**
     * Detail table adapter, constructed with type 1, so MyAdapter2.convert puts userName in its
     * name column.
     */
    var mAdapter2: MyAdapter2 = MyAdapter2(1)
    /**
     * 1 selects day, 2 month and any other value year, both for the date text pattern and for the
     * step the arrow buttons move by.
     */
    private var dateType = 0
    private var level = 0
    /**
     * Filter ids from setBundleData. initData2 stores back null for any that Utils.isNullAndT
     * flags, and MyAdapter1 reads deptId and vehicleId from here when building employee-tab
     * drill-down requests.
     */
    private var deptId: String? = null
    private var repairDept: String? = null
    private var vehicleId: String? = null
    private var userId: String? = null
    /**
     * Used as the prefix of the heading in configDateTypeViews; a null value is printed by the
     * string template as the text null.
     */
    private var name: String? = ""
    private var title = ""
    /**
     * Picks the checked tab when both tabs are available: true checks rb1, false checks rb2.
     */
    private var rb1Check = true
    /**
     * Starting date text; when Utils.isNullAndT does not flag it, it replaces today's date in
     * configDateTypeViews.
     */
    private var dateTime = ""
    /**
     * Page size sent with detail queries and the cutoff setTable uses to end loading: a page with
     * fewer records than this is treated as the last.
     */
    private var size = 500
    /**
     * Built from the fields' initial values, so initView copies dateType and the ids into it after
     * setBundleData has set them.
     */
    var mAdapter1: MyAdapter1 = MyAdapter1(1,deptId,vehicleId,userId)

    override fun getContentView(): Int {
        return R.layout.activity_fuel_stats2
    }

    override fun initData() {

    }

    /**
     * Registers observers on the view model's three LiveData streams. Each one first closes the
     * progress dialog that initData2 opened, so a result or an error both end the loading state.
     */
    override fun startObserve() {
        mViewModel.mFuelStatsDataNew.observe(this) { t ->
            dismissProgressDialog()
            // The cast to MutableList lets the iterator remove rows in place, so the list handed
            // to mAdapter1 no longer holds the 合计 row, whose times and amount go to the header
            // instead. If several rows carry that name, the header ends up with the numbers of the
            // last one.
            val iterator = (t.mFuelStatsDataNew as MutableList<FuelStatsDataNew>).iterator()
            while (iterator.hasNext()) {
                val index = iterator.next()
                if (index.name == "合计") {
                    setTopText(index.tjTimes.toString(), index.tjAmt.toString())
                    iterator.remove()
                }
            }
            // Replaces the whole summary list; this stream is not paged and does not touch
            // current.
            mAdapter1.setNewData(t.mFuelStatsDataNew)
        }
        mViewModel.mFuelStatsDetailDataBean.observe(this) { t ->
            dismissProgressDialog()
            // Pages the records into mAdapter2 and advances current before the header is updated.
            setTable(t)
            //设置标题添加次数和金额
            if (t.total?.tjCount != null) {
                // When the response has no total count, the header keeps whatever text it showed
                // before.
                setTopText(t.total.tjCount.toString(), t.total.tjAmt)
            }

        }
        // An error from either query only closes the dialog and shows a toast; the lists and
        // current stay as they were.
        mViewModel.errMsg.observe(this) { t ->
            dismissProgressDialog()
            if (t != null) {
                showToastMessage(t)

            }
        }

    }

    /**
     * Merges one page of detail records into mAdapter2 and decides whether more pages exist. Page
     * 1 replaces the data and later pages append. A full page registers initData2 as the load-more
     * action for rv_data, while a short page ends loading. Example with size 500: a first page of
     * 500 records leaves loading open and current at 2; the next call brings 320 records, which
     * are appended, loading ends and current becomes 3.
     */
    fun setTable(mData: FuelStatsDetailDataBean) {
        if (current == 1) {
            mAdapter2.setNewData(mData.list.records)
        } else {
            mAdapter2.addData(mData.list.records)
        }
        // A page of exactly size records keeps loading open even if nothing follows; the next
        // request then returns a short or empty page, which ends it.
        if (mData.list.records.size < size) {
            this.mAdapter2.loadMoreEnd(false)
        } else {
            // Registered again on every full page; initData2 then reads the current value that was
            // already advanced below, so it asks for the following page.
            this.mAdapter2.setOnLoadMoreListener({
                initData2()
            }, requireView().findViewById(R.id.rv_data))
            this.mAdapter2.loadMoreComplete()
        }
        // Advanced after every page, whether it replaced or appended the data; callers that start
        // a new query reset it to 1 first.
        current++
    }

    /**
     * Writes the count and amount labels in the header, both formatted by NumUtils.getLongString;
     * a null amount is shown as 0 followed by the currency suffix.
     */
    fun setTopText(ci: String, tjje: String?) {
        requireView().findViewById<TextView>(R.id.tv_ci1).text = "添加次数:" + NumUtils.getLongString(ci)
        requireView().findViewById<TextView>(R.id.tv_tjje1).text = "添加金额:" + NumUtils.getLongString(tjje ?: "0") + " 元"
    }

    /**
     * Value holder pairing a number with an id.
     */
    data class EventBusRepairStatsCheck(
        var num: Int,
        var id: String,
    )

    /**
     * Stores the filters and the starting tab and date chosen by the host. Null title and dateTime
     * become empty strings, while null ids and name are kept as null. Nothing is loaded here; the
     * values only take effect when initView runs.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        repairDept: String?,
        vehicleId: String?,
        userId: String?,
        name: String?,
        title: String?,
        rb1Check: Boolean,
        dateTime: String?,
    ) {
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
     * Sets up the date bar and the list, hands the date TextView and ids to mAdapter1, and then
     * waits for the menu cache to report whether the tab_vehicle and tab_topUpBoy menus exist
     * before the first initData2. Both radio buttons reload from page 1 and report the chosen tab
     * to the host activity.
     */
    override fun initView() {
        configDateTypeViews()
        // rv_data starts on the detail adapter; initData2 and the menu callback swap it to
        // mAdapter1 whenever the summary query is chosen.
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter2
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        mAdapter1.dateType = dateType
        // textview_date is lateinit in MyAdapter1 and every row click reads it, so it has to be
        // assigned here before any summary row can be tapped.
        mAdapter1.textview_date = requireView().findViewById(R.id.textview_date)
        mAdapter1.dateType = dateType
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.adapterUserId = userId
        // The callback gets a map keyed by the requested menu names; a missing key or a null value
        // compares unequal to true and counts as absent.
        CacheDataUtilsKotlin.getChildMenuDataIsHave(
            mutableListOf(
                "tab_vehicle",
                "tab_topUpBoy"
            ), object : CacheDataUtilsKotlin.GetMenuDataHaveListenerList {
                override fun OnReault(mMapData: Map<String, Boolean>) {
                    // Each tab is shown and checked only when its menu is present. The tag "1" or
                    // "0" records that result, and initData2 reads both tags to skip loading when
                    // neither menu exists.
                    if (mMapData["tab_vehicle"] == true) {
                        requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.VISIBLE
                        requireView().findViewById<RadioButton>(R.id.rb1).isChecked = true
                        requireView().findViewById<RadioButton>(R.id.rb1).tag = "1"
                    } else {
                        requireView().findViewById<RadioButton>(R.id.rb1).tag = "0"
                        requireView().findViewById<RadioButton>(R.id.rb1).isChecked = false
                        requireView().findViewById<RadioButton>(R.id.rb1).visibility = View.GONE
                    }
                    if (mMapData["tab_topUpBoy"] == true) {
                        requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.VISIBLE
                        requireView().findViewById<RadioButton>(R.id.rb2).isChecked = true
                        requireView().findViewById<RadioButton>(R.id.rb2).tag = "1"
                    } else {
                        requireView().findViewById<RadioButton>(R.id.rb2).tag = "0"
                        requireView().findViewById<RadioButton>(R.id.rb2).isChecked = false
                        requireView().findViewById<RadioButton>(R.id.rb2).visibility = View.GONE
                    }
                    // With both tabs available, rb1Check from setBundleData chooses the checked
                    // one, replacing the checks made just above.
                    if (requireView().findViewById<RadioButton>(R.id.rb1).tag.toString() == "1" && requireView().findViewById<RadioButton>(
                            R.id.rb2
                        ).tag.toString() == "1"
                    ) {
                        //都开启
                        requireView().findViewById<RadioButton>(R.id.rb1).isChecked = rb1Check
                        requireView().findViewById<RadioButton>(R.id.rb2).isChecked = !rb1Check
                        // An employee filter on the rb2 tab locks the view to rb2: rb1 and the
                        // whole radio group are hidden, so the tab cannot be switched.
                        if (!Utils.isNullAndT(userId) && !rb1Check) {
                            //指定员工时只显示加油员
                            requireView().findViewById<LinearLayout>(R.id.ll_title_1).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_title_2).visibility =
                                View.GONE
                            requireView().findViewById<RadioButton>(R.id.rb2).visibility =
                                View.VISIBLE
                            requireView().findViewById<RadioButton>(R.id.rb1).visibility =
                                View.GONE
                            requireView().findViewById<RadioGroup>(R.id.rg).visibility =
                                View.GONE
                        } else if (rb1Check) {
                            //车辆选中
                            requireView().findViewById<LinearLayout>(R.id.ll_title_1).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_title_2).visibility =
                                View.GONE
                        } else {
                            //员工加油选中
                            requireView().findViewById<LinearLayout>(R.id.ll_title_1).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_title_2).visibility =
                                View.VISIBLE
                            // In this branch rb1Check is false and userId is flagged by
                            // Utils.isNullAndT, so initData2 will also choose the summary query
                            // that fills mAdapter1.
                            requireView().findViewById<RecyclerView>(R.id.rv_data).adapter =
                                mAdapter1
                        }
                    }
                    // Runs even when neither menu exists; initData2 then sees both tags at "0" and
                    // does nothing.
                    initData2()
                }
            })
        // Each tab click starts a fresh query from page 1 and tells the host which tab is active,
        // so a later screen can open on the same tab.
        requireView().findViewById<RadioButton>(R.id.rb1).setOnClickListener {
            current = 1
            initData2()
            setActivityRb1Check(it)
        }
        requireView().findViewById<RadioButton>(R.id.rb2).setOnClickListener {
            current = 1
            initData2()
            setActivityRb1Check(it)
        }
    }

    /**
     * Passes true to the host's setRb1Check when the clicked view is rb1 and false otherwise;
     * hosts other than FuelStatsActivityNew are not told.
     */
    private fun setActivityRb1Check(view: View) {
        if (activity is FuelStatsActivityNew) {
            (activity as FuelStatsActivityNew).setRb1Check(view == requireView().findViewById<RadioButton>(R.id.rb1))
        }
    }

    override fun providerVMClass(): Class<TyreViewModel> {
        return TyreViewModel::class.java
    }

    /**
     * Fills the heading and the starting date text, then wires the previous and next arrows and
     * the date picker. Each of these resets current to 1 and calls initData2, which reads the new
     * date back from textview_date.
     */
    private fun configDateTypeViews() {
        requireView().findViewById<TextView>(R.id.textview_description).text = "${name}燃料信息统计表"
        // Today's date is formatted in the pattern that matches dateType, for example yyyy-MM for
        // dateType 2, so that Utils.nextDate can parse it back with the same pattern.
        when (dateType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.textview_date).text =
                    Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.textview_date).text =
                    Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            }
            else -> {
                requireView().findViewById<TextView>(R.id.textview_date).text =
                    Utils.getTimeString(System.currentTimeMillis(), "yyyy")
            }
        }
        // A dateTime from the host replaces today's date; it has to follow the same pattern,
        // because the arrows parse the text with the dateType pattern.
        if (!Utils.isNullAndT(dateTime)) {
            requireView().findViewById<TextView>(R.id.textview_date).text = dateTime
        }
        // Moves the date back by one unit of the current dateType: a day for 1, a month for 2, and
        // a year otherwise.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            // When fastClick(1) returns false, the click changes nothing: neither the date nor
            // current.
            if (fastClick(1)) {
                current = 1
                when (dateType) {
                    1 -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM-dd",
                            Calendar.DATE,
                            -1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData2()
                    }
                    2 -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            -1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData2()
                    }
                    else -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            -1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData2()
                    }
                }
            }
        }
        // Works like the left arrow but moves the date forward by one unit.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            current = 1
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM-dd",
                            Calendar.DATE,
                            1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData2()
                    }
                    2 -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData2()
                    }
                    else -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData2()
                    }
                }
            }
        }
        // Tapping the date opens the picker for the current dateType; on a result the data reloads
        // from page 1, using whatever text the TextView shows at that moment.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(
                    requireView().findViewById(R.id.textview_date),
                    dateType,
                    object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            current = 1
                            initData2()
                        }
                    })
            }
        }
    }

    /**
     * Chooses and starts one of three queries based on the checked tab and on userId, and points
     * rv_data at the adapter that the matching LiveData fills. The vehicle detail query (groupBy
     * user) and the employee detail query for a given userId (groupBy bill) go to mAdapter2 and
     * are paged by current and size. The employee summary (cust) goes to mAdapter1 and is not
     * paged.
     */
    fun initData2() {
        // Loads nothing when both tabs were found missing. Before the menu callback sets the tags,
        // an unset tag prints as the text null, which does not match "0" and so does not block the
        // load.
        if (!(requireView().findViewById<RadioButton>(R.id.rb1).tag.toString() == "0" && requireView().findViewById<RadioButton>(
                R.id.rb2
            ).tag.toString() == "0")
        ) {
            // Closed by the observers in startObserve once the result or an error arrives.
            showProgressDialog()
            // Ids flagged by Utils.isNullAndT are stored back as null, so both the queries below
            // and MyAdapter1's drill-downs receive null rather than that value.
            if (Utils.isNullAndT(deptId)) deptId = null
            if (Utils.isNullAndT(vehicleId)) vehicleId = null
            if (Utils.isNullAndT(userId)) userId = null
            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
                type = 1
                //车辆
                mViewModel.checkProcessFuelStatsDetail(
                    "user",
                    requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                    deptId,
                    vehicleId,
                    null,
                    null,
                    size,
                    current
                )
                requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter2
                requireView().findViewById<LinearLayout>(R.id.ll_title_1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_title_2).visibility = View.GONE
            } else {
                // On rb2 a userId switches from the summary list to that employee's detail rows,
                // shown in the same table as the vehicle tab.
                if (!Utils.isNullAndT(userId)) {
                    type = 2
                    //员工车辆
                    mViewModel.checkProcessFuelStatsDetail(
                        "bill",
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        deptId,
                        vehicleId,
                        userId,
                        null,
                        size,
                        current
                    )
                    requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter2
                    requireView().findViewById<LinearLayout>(R.id.ll_title_1).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_title_2).visibility =
                        View.GONE
                } else {
                    //员工加油
                    mViewModel.checkProcessFuelTJFXNew(
                        "cust",
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        deptId,
                        vehicleId,
                        userId, "",
                        userId
                    )
                    // userId was set to null above in this branch, so the summary query receives
                    // null in both of its userId positions.
                    requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
                    requireView().findViewById<LinearLayout>(R.id.ll_title_1).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_title_2).visibility =
                        View.VISIBLE
                }
            }

        }
    }

    /**
     * Callback that getNetOk calls with the parsed list when the server answers with code 200; it
     * is not called on a failure or on any other code.
     */
    interface GetNetOkListener {
        fun OnReault(listData: List<FuelStatsDataNew>?)
    }

    //   详情
    class MyAdapter2(type: Int) :
        BaseAbstractAdapter<Record44, BaseViewHolder>(R.layout.item_fuel_stats_new2) {
        /**
         * 1 puts userName in the name column; any other value, including null, puts vehicleNum
         * there.
         */
        var type: Int? = type
        /**
         * Fills one detail row from a Record44, with quantity, price and amount formatted by
         * NumUtils.getLongString. The price cell is blanked on the summary row, which is
         * recognised by a 0.0 price together with the name 合计 in the column being shown.
         */
        override fun convert(helper: BaseViewHolder?, item: Record44?) {
            if (helper != null && item != null) {
                // The holder is kept out of recycling, so text set for this row is never reused
                // for another.
                helper.setIsRecyclable(false)
                helper.setText(R.id.tv_orderno, item.orderNo)
                    .setText(R.id.tv_tjlb, item.fuelTType)
                    .setText(R.id.tv_tjsl, NumUtils.getLongString(item.tjQty).toString())
                    .setText(R.id.tv_price, NumUtils.getLongString(item.price).toString())
                    .setText(R.id.tv_tjje, NumUtils.getLongString(item.tjAmt).toString())
                if (type == null || type != 1) {
                    helper.setText(R.id.tv_vehicleNum, item.vehicleNum)
                    if (item.price == 0.0 && item.vehicleNum == "合计") {
                        helper.setText(R.id.tv_price, "")
                    }
                } else {
                    helper.setText(R.id.tv_vehicleNum, item.userName)
                    if (item.price == 0.0 && item.userName == "合计") {
                        helper.setText(R.id.tv_price, "")
                    }
                }
            }
        }
    }

    /**
     * Summary list adapter whose rows can drill down. It is an inner class so it can read the
     * fragment's radio buttons and its deptId and vehicleId. The constructor ids record which
     * level a list sits at: the fragment's own list gets the bundle ids, and each nested list
     * built on a row click gets the clicked row's id in the slot that matches the tab, which
     * decides what its own rows do when tapped.
     */
    inner class MyAdapter1(dateType: Int, deptId: String?, vehicleId: String?, userId: String?) :
        BaseAbstractAdapter<FuelStatsDataNew, BaseViewHolder>(R.layout.item_fuel_stats_new1) {
        var dateType = 1
        var name = ""
        var level = 1
        var adapterDeptId: String? = null
        var adapterVehicleId: String? = null
        var adapterUserId: String? = null
        /**
         * Not set by the constructor. On the employee tab a nested list receives either the
         * parent's value or the clicked row's id, and getNetOk sends it as custId.
         */
        var adapterCustId: String? = null
        /**
         * Has to be assigned before any row is tapped; the click handlers read the date to query
         * from it.
         */
        lateinit var textview_date: TextView
        /**
         * Time of the last accepted row click, in milliseconds, used by fastClick.
         */
        var lastClick : Long = 0

        init {
            this.dateType = dateType
            this.adapterDeptId = deptId
            this.adapterVehicleId = vehicleId
            this.adapterUserId = userId
        }

    /**
     * Accepts a click only when more than 1000 ms have passed since the last accepted one, and
     * records the new time. Example: clicks 800 ms and then 1500 ms after an accepted click give
     * false and then true, because the rejected click does not move lastClick.
     */
    fun fastClick():Boolean {
        if (System.currentTimeMillis() - lastClick<=1000) {
            return false
        }
        lastClick = System.currentTimeMillis()
        return true
    }

        /**
         * Binds one summary row, the visibility of its nested list, its expand icon, and the click
         * that drills down. The columns depend on the tab: on rb1 the row shows tjQty, tjAmt,
         * xhQty and xhAmt with tv_cjje visible; on rb2 it shows tjTimes, tjQty and tjAmt, with
         * tv_cjje hidden.
         */
        override fun convert(helper: BaseViewHolder?, item: FuelStatsDataNew?) {
            if (helper != null && item != null) {
                helper.setIsRecyclable(false)
                // The row's own nested RecyclerView, filled the first time the row is expanded.
                val rvData = helper.getView<RecyclerView>(R.id.rv_data)
                if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
                    helper.setText(R.id.tv_vehicleNum, item.name)
                        .setText(R.id.tv_tjsl, item.tjQty)
                        .setText(R.id.tv_tjje, "${NumUtils.getLongString(item.tjAmt)}元")
                        .setText(R.id.tv_cjsl, item.xhQty)
                        .setText(R.id.tv_cjje, "${NumUtils.getLongString(item.xhAmt)}元")
                        .setGone(R.id.tv_cjje, true)
                        .setGone(R.id.rv_data, item.rvVisible)
                } else {
                    helper.setText(R.id.tv_vehicleNum, item.name)
                        .setText(R.id.tv_tjsl, "${item.tjTimes}")
                        .setText(R.id.tv_tjje, item.tjQty)
                        .setText(R.id.tv_cjsl, "${NumUtils.getLongString(item.tjAmt)}元")
                        .setGone(R.id.tv_cjje, false)
                        .setGone(R.id.rv_data, item.rvVisible)
                }
                // The icon follows rvVisible so that it matches whether the nested list is open;
                // the checks further down may replace it.
                helper.setBackgroundRes(
                    R.id.tv_control,
                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                )
                helper.setOnClickListener(
                    R.id.ll_view,
                ) {
                    // The 合计 row never reacts, and taps within 1000 ms of the last accepted one
                    // are dropped.
                    if (item.name != "合计"&&fastClick()) {
                        // A list that already knows its department (vehicle tab) or its customer
                        // (employee tab) drills by period. Otherwise the else branch loads a
                        // breakdown grouped by vehicle or by user.
                        if ((!Utils.isNullAndT(adapterDeptId) && requireView().findViewById<RadioButton>(
                                R.id.rb1
                            ).isChecked) || (!Utils.isNullAndT(adapterCustId) && !requireView().findViewById<RadioButton>(
                                R.id.rb1
                            ).isChecked)
                        ) {
                            when (dateType) {
                                // Day view: there is no finer split to show in place, so a new
                                // FuelStatsActivityNew opens at level 2 for the tapped vehicle or
                                // user, keeping the department, the tab and the current date text.
                                1 -> {
                                    val intent =
                                        Intent(mContext, FuelStatsActivityNew::class.java)
                                    if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) {
                                        intent.putExtra(
                                            "vehicleId",
                                            item.id
                                        )
                                        intent.putExtra(
                                            "deptId",
                                            adapterDeptId
                                        )
                                    } else {
                                        intent.putExtra(
                                            "userId",
                                            item.id
                                        )
                                        intent.putExtra(
                                            "deptId",
                                            adapterDeptId
                                        )
                                        intent.putExtra(
                                            "repairDept",
                                            adapterCustId
                                        )
                                    }
                                    intent.putExtra("level", 2)
                                    intent.putExtra(
                                        "name",
                                        item.name
                                    )
                                    intent.putExtra(
                                        "title",
                                        "${item.name}燃料分析"
                                    )
                                    intent.putExtra("dateType", 1)
                                    intent.putExtra(
                                        "rb1Check",
                                        requireView().findViewById<RadioButton>(
                                            R.id.rb1
                                        ).isChecked
                                    )
                                    intent.putExtra(
                                        "dateTime",
                                        textview_date.text.toString()
                                    )
                                    mContext.startActivity(intent)
                                }
                                // Month view: the first tap loads a per-day breakdown for this row
                                // into its nested list; later taps only toggle it, because
                                // item.mData keeps the loaded list.
                                2 -> {
                                    if (item.mData == null || item.mData.isEmpty()) {
                                        // On the vehicle tab this sends the list's department and
                                        // the row as vehicle. On the employee tab it sends the
                                        // fragment's department and vehicle, the row as both
                                        // userId and businessUser, and the list's customer id.
                                        getNetOk(
                                            "day",
                                            textview_date.text.toString(),
                                            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) adapterDeptId else this@FuelStatsFragment2.deptId,
                                            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id else this@FuelStatsFragment2.vehicleId,
                                            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else item.id,
                                            item.unit,
                                            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else adapterCustId,
                                            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked)null else item.id,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData: List<FuelStatsDataNew>?) {
                                                    // The loaded list is cached on the item, so the next
                                                    // tap toggles the nested list instead of reloading
                                                    // it.
                                                    item.mData = listData!!
                                                    // The nested adapter keeps the department and takes
                                                    // the row's id as vehicle id or user id depending on
                                                    // the tab; that non-empty id is what gives its rows
                                                    // the right-arrow icon further down.
                                                    val adapter =
                                                        MyAdapter1(
                                                            dateType,
                                                            adapterDeptId,
                                                            if (requireView().findViewById<RadioButton>(
                                                                    R.id.rb1
                                                                ).isChecked
                                                            ) item.id else null,
                                                            if (requireView().findViewById<RadioButton>(
                                                                    R.id.rb1
                                                                ).isChecked
                                                            ) null else item.id,
                                                        )
                                                    adapter.adapterCustId = adapterCustId
                                                    adapter.textview_date = textview_date
                                                    adapter.name = item.name
                                                    rvData.layoutManager =
                                                        LinearLayoutManager(
                                                            mContext,
                                                            LinearLayoutManager.VERTICAL,
                                                            false
                                                        )
                                                    // The nested list is expanded as soon as the data
                                                    // arrives. helper is the holder that was bound when
                                                    // this row was clicked, and it stays with this row
                                                    // because holders are not recycled.
                                                    rvData.adapter = adapter
                                                    adapter.setNewData(item.mData)
                                                    item.rvVisible = true
                                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                                    helper.setBackgroundRes(
                                                        R.id.tv_control,
                                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                    )
                                                }
                                            })
                                    } else {
                                        // Already loaded: flip rvVisible and bring the nested list
                                        // and the icon in line with it.
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (!item.rvVisible) R.mipmap.icon_down_open else R.mipmap.icon_close_open
                                        )
                                    }

                                }
                                else -> {
                                    // Year view: behaves like the month view, but the breakdown is
                                    // requested grouped by month.
                                    if (item.mData == null || item.mData.isEmpty()) {
                                        this.getNetOk(
                                            "month",
                                            textview_date.text.toString(),
                                            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) adapterDeptId else this@FuelStatsFragment2.deptId,
                                            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id else this@FuelStatsFragment2.vehicleId,
                                            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else item.id,
                                            item.unit,
                                            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else adapterCustId,
                                            if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked)null else item.id,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData: List<FuelStatsDataNew>?) {
                                                    // Cached on the item like the month breakdown, so
                                                    // the next tap only toggles.
                                                    item.mData = listData!!
                                                    val adapter =
                                                        MyAdapter1(
                                                            dateType,
                                                            adapterDeptId,
                                                            if (requireView().findViewById<RadioButton>(
                                                                    R.id.rb1
                                                                ).isChecked
                                                            ) item.id else null,
                                                           if (requireView().findViewById<RadioButton>(
                                                                    R.id.rb1
                                                                ).isChecked
                                                            ) null else item.id,
                                                        )
                                                    adapter.adapterCustId = adapterCustId
                                                    adapter.textview_date = textview_date
                                                    adapter.name = item.name
                                                    rvData.layoutManager =
                                                        LinearLayoutManager(
                                                            mContext,
                                                            LinearLayoutManager.VERTICAL,
                                                            false
                                                        )
                                                    // Nested lists are wired the same way at every
                                                    // level, so a nested row can itself load a further
                                                    // breakdown.
                                                    rvData.adapter = adapter
                                                    adapter.setNewData(item.mData)
                                                    item.rvVisible = true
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
                                            if (!item.rvVisible) R.mipmap.icon_down_open else R.mipmap.icon_close_open
                                        )
                                    }
                                }
                            }
                        } else {
                            // No department or customer known yet. On rb1 this sends groupBy
                            // vehicle with the row as department; on rb2 it sends groupBy user
                            // with the fragment's department and vehicle and the row as customer.
                            if (item.mData == null || item.mData.isEmpty()) {
                                this.getNetOk(
                                    if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) "vehicle" else "user",
                                    textview_date.text.toString(),
                                    if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id else this@FuelStatsFragment2.deptId,
                                    if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else this@FuelStatsFragment2.vehicleId,
                                    null,
                                    item.unit,
                                    if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) null else item.id,
                                    null,
                                    object : GetNetOkListener {
                                        override fun OnReault(listData: List<FuelStatsDataNew>?) {
                                            item.mData = listData!!
                                            // The nested list gets the row as its department on
                                            // rb1, or as adapterCustId on rb2, so its rows pass
                                            // the check above and drill by period when tapped.
                                            val adapter = MyAdapter1(
                                                dateType,
                                                if (requireView().findViewById<RadioButton>(R.id.rb1).isChecked) item.id else null,
                                                null,
                                                null,
                                            )
                                            adapter.adapterCustId =
                                                    if (requireView().findViewById<RadioButton>(
                                                            R.id.rb1
                                                        ).isChecked
                                                    ) null else item.id
                                            adapter.textview_date = textview_date
                                            adapter.name = item.name
                                            rvData.layoutManager =
                                                LinearLayoutManager(
                                                    mContext,
                                                    LinearLayoutManager.VERTICAL,
                                                    false
                                                )
                                            rvData.adapter = adapter
                                            adapter.setNewData(item.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )


                                        }
                                    })
                            } else {
                                // Toggle only. This path sets the nested view's visibility
                                // directly instead of going through helper.setGone, with the same
                                // effect.
                                item.rvVisible = !item.rvVisible
                                rvData.visibility =
                                    if (item.rvVisible) View.VISIBLE else View.GONE
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if (!item.rvVisible) R.mipmap.icon_down_open else R.mipmap.icon_close_open
                                )
                            }
                        }
                    }
                }
                // When Utils.isNotNull holds for the fragment's userId, tv_cjje is hidden in every
                // row, whichever tab is checked.
                if (Utils.isNotNull(userId)) {
                    helper.setGone(R.id.tv_cjje, false)
                }
                // Only the first matching branch applies, and it may swap the icon for a right
                // arrow. The branches are: role 4 with no vehicle id in day view; a vehicle id or
                // a user id in month view or at a level other than 1; a department or customer id
                // in day view.
                if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)) {
                    if (dateType == 1) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    }
                } else if (!Utils.isNullAndT(adapterVehicleId)) {
                    if (dateType == 2) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    } else if (level != 1) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    }

                } else if (!Utils.isNullAndT(adapterUserId)) {
                    if (dateType == 2) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    } else if (level != 1) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    }
                } else if ((!Utils.isNullAndT(adapterDeptId) || !Utils.isNullAndT(adapterCustId)) && dateType == 1) {
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                }
                // The 合计 row gets a transparent background in place of any icon, since its taps
                // are ignored.
                if (item.name == "合计") {
                    helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                }
            }

        }

        /**
         * Loads one breakdown list for a row tap with a GET to the appStatisticalAnalysis path
         * under LuYunServiceApi's base URL, sending only the filters that are not null. It passes
         * the parsed list to listListener when the code is 200. The progress dialog is closed in
         * both callbacks. On a network failure, a non-200 code or unparsable JSON the listener is
         * not called, and the row stays as it was.
         */
        fun getNetOk(
            groupBy: String,
            time: String,
            deptId: String?,
            vehicleId: String?,
            userId: String?,
            unit: String?,
            repairDept: String?,
            businessUser: String?,
            listListener: GetNetOkListener,
        ) {
            this@FuelStatsFragment2.showProgressDialog()
            val url: String =
                LuYunServiceApi.getBASE_URL() + "/blade-parts/vehiclefuelcharging/appStatisticalAnalysis"
            // Only arguments that are not null become query parameters.
            val params: MutableMap<String, Any> = HashMap()
            params["groupBy"] = groupBy
            params["time"] = time
            if (deptId != null) {
                params["deptId"] = deptId
            }
            if (vehicleId != null) {
                params["vehicleId"] = vehicleId
            }
            if (userId != null) {
                params["userId"] = userId
            }
            if (unit != null) {
                params["unit"] = unit
            }
            // repairDept is sent under the name custId.
            if (repairDept != null) {
                params["custId"] = repairDept
            }
            // A businessUser also overwrites userId with an empty string. Example: an employee-tab
            // month drill passes the row id as both userId and businessUser, so the request
            // carries that id as businessUser and an empty userId.
            if (businessUser != null) {
                params["businessUser"] = businessUser
                params["userId"] = ""
            }
            // Headers come from UtilsKotlin.getHeaderMap().
            OkhttpUtil.okHttpGet(
                url,
                params,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    // Only logged; no toast is shown and the listener is not called.
                    override fun onFailure(call: Call, e: Exception) {
                        this@FuelStatsFragment2.dismissProgressDialog()
                        Log.e("----onFailure----", e.message.toString())
                    }

                    override fun onResponse(response: String) {
                        this@FuelStatsFragment2.dismissProgressDialog()
                        Log.d("----onResponse----", response)
                        try {
                            val mEntity: FuelStatsDataNewBean =
                                Gson().fromJson(response, FuelStatsDataNewBean::class.java)
                            // Destructuring takes FuelStatsDataNewBean's first two components, so
                            // its declaration has to keep the list first and the code second.
                            val (data, code) = mEntity
                            // Any code other than 200 is ignored: there is no toast and no
                            // listener call.
                            when (code) {
                                200 -> {
                                    listListener.OnReault(data)
                                }
                            }
                        } catch (e: Exception) {
                            // Exceptions from parsing and from the listener itself are caught here
                            // and only logged.
                            Log.e("----onResponse----", e.message.toString(), e)
                        }
                    }
                })

        }

    }

}
