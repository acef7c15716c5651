/*
 * Shows special-expense statistics for one date as a pie chart and a table, either as rows of
 * fleets, vehicles or dates (rb1) or as a list by expense type (rb2). initData picks a query type
 * from the ids given through setBundleData and the radio state, then asks TyreViewModel for data.
 * startObserve passes the result to setTable, which fills the pie, prepends a total row and feeds
 * MyAdapter1 or MyAdapter2. MyAdapter1 rows either expand in place by fetching child rows over
 * HTTP in getNetOk, or open a deeper SpecialExpensesActivity. Every horizontal value list, the
 * header included, joins observerList through initRecyclerView so that scrolling one scrolls the
 * others. tabList, set by setTable, fixes the column order of fetched rows and must exist before
 * getNetOk parses a response.
 */
package com.norverex.assistant.mp.ui.workbench.specialexpenses

import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.Excel
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.data.datas.SpecialBar
import com.norverex.assistant.mp.data.datas.SpecialExcel
import com.norverex.assistant.mp.data.datas.SpecialExcelData
import com.norverex.assistant.mp.data.datas.SpecialExpensesStatsBean
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.NumUtils.getLongString2
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.Utils.isNotNull
import com.norverex.assistant.mp.util.Utils.isNullAndT
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.fragment_specialeapenses_stats_2.*
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import kotlin.math.abs

class SpecialExpensesStatsFragment : XBaseFragment<TyreViewModel>() {
    /**
     * Stored by setBundleData; MyAdapter1 keeps its own separate level for nested rows.
     */
    private var level: Int = 0
    override fun getContentView(): Int {
        return R.layout.fragment_specialeapenses_stats_2
    }

    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java

    //通过 deptid 和 vehicleid 区分当前展示的是什么层级
    private var deptId: String? = null
    private var vehicleId: String? = null
    /**
     * Passed to the view model with each load and copied into mAdapter1 in initView, where a
     * non-empty value sends row taps down the user branch.
     */
    private var userId: String? = null

    /**
     * Query type sent with each load: "dept", "vel", "day" or "month", chosen in initData and
     * reset on every call.
     */
    var type = ""

    private var dateType: Int = 1 //1-按日，2-按月，3-按年
    private var title: String = ""
    /**
     * Initial state of the rb1/rb2 pair: true selects the row table, false the by-type list.
     */
    private var rb1Check: Boolean = true
    /**
     * When not empty, replaces today's date as the initial text of textview_date in
     * configDateTypeViews.
     */
    private var dateTime: String = ""

    /**
     * Must run before the view is built, because initView and configDateTypeViews read these
     * fields once to set the date, the radios and mAdapter1's ids.
     */
    fun setBundleData(
        dateType: Int, level: Int, deptId: String?,
        vehicleId: String?,
        userId: String?, title: String, rb1Check: Boolean, dateTime: String,
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.userId = userId
        this.title = title
        this.rb1Check = rb1Check
        this.dateTime = dateTime
    }

    /**
     * Lists whose horizontal scrolling is kept in step: the header list first, then the value list
     * of each bound MyAdapter1 row.
     */
    var observerList: MutableList<RecyclerView> = mutableListOf()
    override fun initView() {
        // Balanced by unregister in onDestroy; without registration onEventNetworkData receives no
        // MyNoticeData posts.
        EventBus.getDefault().register(this);
        // The chart starts in its no-data state until setTable or setTypeData supplies entries.
        Utils.setPieChartNodata(piechart)
        configDateTypeViews()
        rv_tab_right.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        rv_tab_right.adapter = mAdapterTitle
        rv_tab_right.setHasFixedSize(true)
        rv_tab_right.setNestedScrollingEnabled(false)
        // Puts the header column list into the scroll-sync group, so row lists follow it and it
        // follows them.
        initRecyclerView(rv_tab_right)
        rv_data.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter1
        rv_data.setHasFixedSize(true)
        rv_data.setNestedScrollingEnabled(false)
        rv_data_2.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        rv_data_2.adapter = mAdapter2
        rv_data_2.setHasFixedSize(true)
        rv_data_2.setNestedScrollingEnabled(false)

        // mAdapter1 was built when the fragment was constructed, with the field values of that
        // moment, so the current date mode and ids are copied here after setBundleData has run.
        mAdapter1.dateType = dateType
        mAdapter1.textview_date = textview_date
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.adapterUserId = userId
        // The radio clicks only reload; initData reads rb1.isChecked itself to choose the layout
        // and the query.
        rb1.isChecked = rb1Check
        rb2.isChecked = !rb1Check
        rb1.setOnClickListener { initData() } //车队
        rb2.setOnClickListener { initData() } //类型
    }

    /**
     * Unregisters here, on destroy, so events still reload the data while the fragment is stopped
     * but not yet destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);//解绑
    }

    /**
     * Reloads only for a MyNoticeData whose type equals StaticState.bussiness; posts of other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventNetworkData(mData: MyNoticeData) {
        if (mData.type == StaticState.bussiness) initData()
    }

    /**
     * Sets the initial date text in the format that matches dateType, then wires the two arrows
     * and the date text to change that date and reload.
     */
    private fun configDateTypeViews() {
        if (dateType == 1) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // A dateTime handed in through setBundleData replaces today's date, for example when a
        // daily screen is opened from a day row with that row's id as dateTime.
        if (!Utils.isNullAndT(dateTime)) {
            textview_date.text = dateTime
        }
        // Moves the shown date back by one unit, using the Calendar field that matches dateType:
        // DAY_OF_MONTH for 1, MONTH for 2 and YEAR otherwise. Then it reloads; initData reads the
        // new date from textview_date.
        linearLayout_left.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    var month = Utils.nextDate(
                        textview_date.text.toString(),
                        "yyyy-MM-dd",
                        Calendar.DAY_OF_MONTH,
                        -1
                    )
                    textview_date.text = month
                    initData()
                } else if (dateType == 2) {
                    var month = Utils.nextDate(
                        textview_date.text.toString(),
                        "yyyy-MM",
                        Calendar.MONTH,
                        -1
                    )
                    textview_date.text = month
                    initData()
                } else {
                    textview_date.text = Utils.nextDate(
                        textview_date.text.toString(),
                        "yyyy",
                        Calendar.YEAR,
                        -1
                    )
                    initData()
                }
            }
        }
        // Same as the left arrow, but moves one unit forward.
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    var month = Utils.nextDate(
                        textview_date.text.toString(),
                        "yyyy-MM-dd",
                        Calendar.DAY_OF_MONTH,
                        1
                    )
                    textview_date.text = month
                    initData()
                } else if (dateType == 2) {
                    var month = Utils.nextDate(
                        textview_date.text.toString(),
                        "yyyy-MM",
                        Calendar.MONTH,
                        1
                    )
                    textview_date.text = month
                    initData()
                } else {
                    textview_date.text = Utils.nextDate(
                        textview_date.text.toString(),
                        "yyyy",
                        Calendar.YEAR,
                        1
                    )
                    initData()
                }
            }
        }
        // The picker writes the chosen date into textview_date; the callback only reloads, because
        // initData reads the date from that view.
        textview_date.setOnClickListener {
            if (fastClick(1))
                showTimePicketPicker(
                    textview_date, dateType,
                    object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            initData()
                        }
                    })
        }

    }

    /**
     * Last first-visible position and right edge passed between synced lists in onScrolled;
     * initRecyclerView reapplies them to lists that register later.
     */
    var firstPos = 0
    var firstOffset = 0

    /**
     * Picks the query type and header label from the ids present, then requests data; the result
     * arrives through mSpecialExcelData in startObserve.
     */
    override fun initData() {
        showProgressDialog()
        type = "dept"
        // Blank ids become null, so the checks below and the request treat empty and missing ids
        // the same way.
        if (isNullAndT(deptId)) {
            deptId = null
        }
        if (isNullAndT(vehicleId)) {
            vehicleId = null
        }
        // Row mode goes one level deeper for each id present. No dept gives "dept" rows labelled
        // as fleets, a dept gives "vel" rows labelled as vehicle numbers, and a vehicle gives
        // "day" rows when monthly (dateType 2), otherwise "month" rows. Example: deptId "d1" with
        // vehicleId null gives type "vel".
        if (rb1.isChecked) {
            tv_vehicle_num.text = "车队"
            if (isNullAndT(deptId).not()) {
                tv_vehicle_num.text = "车号"
                type = "vel"
            }
            if (isNullAndT(vehicleId).not()) {
                if (dateType == 2) {
                    tv_vehicle_num.text = "日期"
                    type = "day"
                } else {
                    tv_vehicle_num.text = "月份"
                    type = "month"
                }
            }
            ll_vehicle.visibility = View.VISIBLE
            ll_type.visibility = View.GONE
        } else {
            // Type mode always asks with "vel" and shows the by-type list instead of the table.
            type = "vel"
            ll_vehicle.visibility = View.GONE
            ll_type.visibility = View.VISIBLE
        }
        // The date text is sent exactly as displayed, so its format follows dateType (yyyy-MM-dd,
        // yyyy-MM or yyyy).
        mViewModel.specialExpensesStats(
            textview_date.text.toString(),
            deptId,
            vehicleId,
            userId,
            type
        )
    }

    /**
     * Both observers close the progress dialog opened in initData; only a data result reaches
     * setTable.
     */
    override fun startObserve() {
        mViewModel.mSpecialExcelData.observe(this) {
            dismissProgressDialog()
            setTable(it)
        }
        // A null message only closes the dialog, with no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null)
                showToastMessage(it)
        }
    }


    /**
     * Root adapter for the row table; mAdapter2 serves the by-type list.
     */
    var mAdapter1 = MyAdapter1(1, deptId, vehicleId)
    var mAdapter2 = MyAdapter2()


    /**
     * How the result is shown depends on the radio state when it arrives, not when it was
     * requested.
     */
    fun setTable(mData: SpecialExcelData) {
        if (rb1.isChecked) {
            // No row list means nothing is redrawn; the previous table stays.
            mData.mData ?: return
            piechart.setVisibility(View.VISIBLE)
            // The pie is drawn before the total row is inserted below, so the total never becomes
            // a slice.
            setJKBJFX(mData.mData!!)
            var list: MutableList<String> = mutableListOf()
            for (excel in mData.mData!!) {
                val size = excel.valueList.size
                for (i in 0 until size) {
                    try {
                        if (list.size - 1 >= i) {
                            list[i] = (list[i].toDouble() + excel.valueList.get(i).toDouble()).toString()
                        } else list.add(excel.valueList.get(i))
                    } catch (e: java.lang.Exception) {

                    }
                }
            }
            // The total row goes first; MyAdapter1 gives it no drill-down and a transparent
            // control.
            mData.mData!!.add(0, SpecialExcel(name = "合计", valueList = list))
            // Cleans the column titles: strips "费" from each, drops "合计" and removes duplicates
            // while keeping the first order. Example: ["事故费","保险费","合计"] becomes {"事故","保险"}.
            val set: MutableSet<String> = LinkedHashSet()
            if (mData.listTab != null) {
                val iterator: MutableIterator<String?> = mData.listTab!!.iterator()
                while (iterator.hasNext()) {
                    var s = iterator.next()
                    if (s!!.contains("费")) {
                        s = s.replace("费", "")
                    }
                    if (s == "合计") {
                        iterator.remove()
                    } else {
                        set.add(s)
                    }
                }
            }
            mData.listTab = set
            // getNetOk reads each fetched row by these cleaned names, in this order, so nested
            // rows line up with the header columns.
            tabList = mData.listTab
            mAdapterTitle.setNewData(if (mData.listTab != null) mData.listTab!!.toMutableList() else null)
            // Keeps only the header in the sync group. Lists of rows from the previous data are
            // dropped, and rows register again as they bind.
            observerList.retainAll { it === rv_tab_right }
            mAdapter1.setNewData(mData.mData)
        } else {//按照类型分析
            //按照类型进行块所以我们前面的title不需要进行处理,走另一个adapter即可
            mData.type ?: return
            // In type mode the header and tabList are left untouched; only mAdapter2 and the pie
            // change.
            setTypeData(mData.type!!)
        }

    }

    /**
     * Draws the pie from the raw entries, then prepends a "合计" entry whose amount is the sum of
     * all amounts; for example 30.0 and 12.5 give 42.5.
     */
    fun setTypeData(mData: MutableList<SpecialBar>) {
        if (isNullAndT(mData)) return
        setJKBJFX1(mData)
        piechart.setVisibility(View.VISIBLE)
        var zong = 0.0
        for (specialBar in mData) {
            zong += specialBar.amount
        }
        mData.add(0, SpecialBar(amount = zong, incomeSubTypeName = "合计"))
        mAdapter2.setNewData(mData)
    }

    /**
     * Sort key plus value; setSort reads only name.
     */
    data class SortTyre(
        val name: String,
        val value: Double
    )

    /**
     * For listSort[index].name it appends the matching Excel field and its display label, covering
     * the keys "sg", "qtzc", "bx" and "wz"; any other name leaves both lists unchanged. A null
     * listTitle gets no label, but the value is still added.
     */
    fun setSort(
        listChiled: MutableList<String>,
        listSort: List<SortTyre>,
        listTitle: MutableList<String>?,
        i: Excel,
        index: Int
    ) {
        if (listSort[index].name == "sg") {
            listChiled.add(i.accident)
            listTitle?.add("事故")
        }

        if (listSort[index].name == "qtzc") {
            listChiled.add(i.business)
            listTitle?.add("业务")
        }

        if (listSort[index].name == "bx") {
            listChiled.add(i.insurance)
            listTitle?.add("保险")

        }

        if (listSort[index].name == "wz") {
            listChiled.add(i.violationOfRegulations)
            listTitle?.add("违章")

        }
    }

    /**
     * 设置月份或者车号的饼图，时间饼图
     */
    fun setJKBJFX(resultJKBJFX: List<SpecialExcel>) {
        // Each row's slice is the sum of the absolute values of all entries but the last, which is
        // treated as the row total. Example: ["-4","6","10"] gives zong 10.0. If every row sums to
        // zero, the chart is cleared instead of drawn.
        val listPieEntryElement: MutableList<PieEntryElement2> = mutableListOf()
        var zong = 0.0
        for (brand in resultJKBJFX) {
            val size = brand.valueList.size
            var zongTemp = 0.0
            for (i in 0 until size) {//切除count
                if (i != brand.valueList.size - 1)
                    zongTemp += abs(brand.valueList[i].toDouble())
            }
            // zong is stored on each row so the loop below can size its slice.
            brand.zong = zongTemp
            zong += brand.zong
        }
        if (zong == 0.0) {
            piechart.setData(null)
            piechart.notifyDataSetChanged()
            piechart.invalidate()
            return
        }
        // A row with no name gets an empty label; the slice size and its text both come from the
        // row's zong, and the colour comes from the row index.
        for (i in resultJKBJFX.indices) {
            var label: String? = resultJKBJFX[i].name
            if (label == null) {
                label = ""
            }
            val ratio: Float = abs(resultJKBJFX[i].zong).toFloat()
            val name: String = NumUtils.getLongString(resultJKBJFX[i].zong)
            val color: Int = ColorsUtils.getColor(i)
            listPieEntryElement.add(PieEntryElement2(label, ratio, name, color))
        }
        basicConfigPieChart(piechart, listPieEntryElement)
    }

    /**
     * Same as setJKBJFX, but each SpecialBar adds abs(amount) directly; a zero overall total
     * clears the chart.
     */
    fun setJKBJFX1(result: List<SpecialBar>) {
        val listPieEntryElement: MutableList<PieEntryElement2> = mutableListOf()
        var zong = 0.0
        for (brand in result) {
            zong += abs(brand.amount)

        }
        if (zong == 0.0) {
            piechart.setData(null)
            piechart.notifyDataSetChanged()
            piechart.invalidate()
            return
        }
        for (i in result.indices) {
            var label: String? = result[i].incomeSubTypeName
            if (label == null) {
                label = ""
            }
            val ratio: Float = abs(result[i].amount).toFloat()
            val name: String = NumUtils.getLongString(result[i].amount)
            val color: Int = ColorsUtils.getColor(i)
            listPieEntryElement.add(PieEntryElement2(label, ratio, name, color))
        }
        basicConfigPieChart(piechart, listPieEntryElement)
    }

    /**
     * Plain list for type mode: it shows the name and the amount with "元", and hides every
     * expansion part of the row layout.
     */
    class MyAdapter2 :
        BaseQuickAdapter<SpecialBar, BaseViewHolder>(R.layout.item_special_expenses1) {

        override fun convert(helper: BaseViewHolder?, item: SpecialBar?) {
            helper ?: return
            item ?: return
            // Holder is kept out of recycling, so each bound row keeps its own views.
            helper.isRecyclable = false
            helper.setText(R.id.tv_name, item.incomeSubTypeName)
            helper.setText(R.id.tv_fee, NumUtils.getLongString(item.amount) + "元")
            helper.setGone(R.id.lin_child, false)
            helper.setGone(R.id.tv_tobe, false)
            helper.setGone(R.id.linearLayout_child2, false)
            helper.setGone(R.id.v_big_gray, false)
            helper.setGone(R.id.tv_control, false)
            helper.setGone(R.id.rv_data, false)
        }
    }

    /**
     * Adds a list to the scroll-sync group. It restores the last stored position when both stored
     * values are positive, stops every member's fling on touch down, and on scroll pushes its
     * first visible position and that item's right edge to every other member.
     */
    fun  initRecyclerView( recyclerView: RecyclerView){
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            // Here we apply scroll offset of rv which ensures scroll position is preserved when fragment is re-entered
            if (firstPos > 0 && firstOffset > 0) {
                // Uses the same position and offset rule as onScrolled below, so a list that binds
                // late opens aligned with the others.
                layoutManager.scrollToPositionWithOffset(firstPos + 1, firstOffset)
            }
        }
        observerList.add(recyclerView)
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    // Stops all flings when a finger lands, so another list's fling does not keep
                    // moving this one while the user drags it.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> for (view in observerList) {
                        view.stopScroll()
                    }
                }
                // Returning false leaves the touch to the list's own handling, so dragging still
                // works.
                return false
            }
        });
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // When scrolled, the X offset of rv is stored and applied to other rvs to ensure they all scroll together
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                // With no child laid out there is no edge to copy, so the other lists are left
                // alone.
                val firstVisiblePart = layoutManager.getChildAt(0)
                if (firstVisiblePart != null) {
                    val offset = layoutManager.getDecoratedRight(firstVisiblePart)
                    for (view in observerList) {
                        if (recyclerView !== view) {
                            val viewLayoutManager = view.layoutManager as LinearLayoutManager
                            // Stored values let initRecyclerView align lists that register later.
                            firstPos = firstPosition
                            firstOffset = offset
                            viewLayoutManager.scrollToPositionWithOffset(firstPos + 1, offset)
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        });
    }
    /**
     * Table adapter used at every depth; each nested table is a new MyAdapter1 with narrower ids.
     * It is an inner class so it can use the fragment's rb1, vehicleId, progress dialog and
     * tabList. The constructor parameters are not properties, so inside convert dateType means
     * this adapter's field while vehicleId means the fragment's field.
     */
    inner class MyAdapter1(
        dateType: Int, deptId: String?, vehicleId: String?
    ) : BaseQuickAdapter<SpecialExcel, BaseViewHolder>(R.layout.item_special_expenses_new) {
        /**
         * The fragment's date view; it must be set before rows bind, because taps and requests
         * read the date from it.
         */
        lateinit var textview_date: TextView
        var dateType = 1

        /**
         * Name passed on to nested adapters and used in the titles of the screens opened from
         * them.
         */
        var name: String = ""
        var adapterDeptId: String? = null
        var adapterVehicleId: String? = null
        var adapterUserId: String? = null
        /**
         * Depth of this table: 1 at the top and raised by one in some expansions. At a vehicle
         * row, level 1 expands in place and deeper levels open a daily view.
         */
        var level: Int = 1

        init {
            this.dateType = dateType
            this.adapterDeptId = deptId
            this.adapterVehicleId = vehicleId
        }

        /**
         * Binds one row. The values except the last go to a horizontal list in the shared scroll
         * group, the last value is shown as the row total, and the control either expands nested
         * rows or opens a deeper screen.
         */
        override fun convert(helper: BaseViewHolder?, item: SpecialExcel?) {
            helper ?: return
            item ?: return
            helper.isRecyclable = false
            val rv_data_title = helper.getView<RecyclerView>(R.id.rv_data_title)
            var rv_item1: RecyclerView? = helper.getView(R.id.rv_data)
            //this is the child
            var mAdapterChild = AdapterChild(1)
            var listChildAdapter = mutableListOf<String>()
            val add = item.valueList.size
            var major = ""
            // Every value but the last is formatted with getLongString2 and written back into
            // item.valueList; the last is the row total shown next to the name.
            for (i in 0 until add) {
                if (i != item.valueList.size - 1) {
                    item.valueList[i] = getLongString2(item.valueList[i])
                    listChildAdapter.add("" + item.valueList[i]!!)
                } else major = item.valueList[i]
            }
            // The child list is built again on each bind from the values just formatted.
            mAdapterChild.setNewData(listChildAdapter)
            rv_data_title.layoutManager =
                LinearLayoutManager(
                    mContext, LinearLayoutManager.HORIZONTAL,
                    false
                )
            rv_data_title.adapter = mAdapterChild
            // Registers each row list once, so binding the row again does not add a second set of
            // listeners.
            if (!observerList.contains(rv_data_title)) {
                initRecyclerView(rv_data_title)
            }
            rv_data_title.setOnClickListener {
                LogUtils.d("123")
            }
            //去除开头的年份部分
            var name = item.name
            // Example: "2024-05-14" is 10 characters long and contains "202" and "-", so it shows
            // as "05-14"; shorter names stay as they are.
            if (item.name.length > 9 && item.name.contains("202") && item.name.contains("-")
            ) {
                name = name.substring(5, item.name.length)
            }
            // rv_data visibility and the arrow icon follow item.rvVisible, so the expanded state
            // survives rebinding.
            helper!!.setText(R.id.tv_name, name)
                .setText(R.id.tv_name_child, getLongString2(major))
                .setGone(R.id.rv_data, item.rvVisible)
                .setBackgroundRes(
                    R.id.tv_control,
                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                )
                .setOnClickListener(2131363211) {
                    // The total row has no drill-down.
                    if (item.name == "合计")
                        return@setOnClickListener
                    // Debounced by 500 ms through fastClick below.
                    if (fastClick().not())
                        return@setOnClickListener
                    // Branches first on a user id, then on this adapter's vehicle id, then on its
                    // dept id. Example with dateType 3 from the root: a fleet row expands to its
                    // vehicles, a vehicle row to its months and a month row to its days. A day row
                    // then opens a daily screen or, when the fragment already has a vehicle, asks
                    // the host activity to switch days.
                    if (isNullAndT(adapterUserId).not()) {
                        if (isNullAndT(adapterVehicleId).not()) {
                            // In monthly mode these rows are days, and item.id holds the date.
                            if (dateType == 2) {//车辆传了进来 按月
                                // vehicleId here is the fragment's field. A screen that already
                                // shows one vehicle switches its own day through the host, which
                                // must be a SpecialExpensesActivity or the cast throws. Otherwise
                                // a new daily screen opens for this vehicle and day.
                                if (isNullAndT(vehicleId).not()) {
                                    (mContext as SpecialExpensesActivity).setDayData(
                                        item.id ?: "", rb1.isChecked
                                    );
                                } else {
                                    // Opens a daily (dateType 1) level-2 screen for this vehicle
                                    // with item.id as its date; the radio state carries over.
                                    val intent = Intent(
                                        mContext,
                                        SpecialExpensesActivity::class.java
                                    )
                                    intent.putExtra("vehicleId", adapterVehicleId)
                                    intent.putExtra("userId", adapterUserId)
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra("level", 2)
                                    intent.putExtra("name", this@MyAdapter1.name)
                                    intent.putExtra("title", "${this@MyAdapter1.name}专项费用分析")
                                    intent.putExtra("dateType", 1)
                                    intent.putExtra("rb1Check", rb1.isChecked)
                                    intent.putExtra("dateTime", item.id)
                                    mContext.startActivity(intent)
                                }
                            } else {
                                // At the first vehicle level a month row expands into its days;
                                // rows cached by an earlier fetch are only shown or hidden.
                                if (level == 1) {
                                    if (!item.mData.isNullOrEmpty()) {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                        return@setOnClickListener
                                    }
                                    // Fetches the day rows for the month in item.id; the child
                                    // adapter gets level + 1, so its rows take the open-screen
                                    // path.
                                    getNetOk(
                                        item.id ?: "",
                                        adapterDeptId,
                                        adapterVehicleId,
                                        adapterUserId,
                                        "day",
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: List<SpecialExcel>) {
                                                // Caches the fetched rows on the item, so later taps
                                                // only toggle them without another request.
                                                item.mData = listData
                                                val mAdapter1 =
                                                    MyAdapter1(
                                                        dateType,
                                                        adapterDeptId,
                                                        adapterVehicleId
                                                    )
                                                mAdapter1.textview_date = textview_date
                                                mAdapter1.name = this@MyAdapter1.name
                                                mAdapter1.level = level + 1
                                                mAdapter1.adapterUserId = adapterUserId
                                                rv_item1?.layoutManager =
                                                    LinearLayoutManager(
                                                        mContext, LinearLayoutManager.VERTICAL,
                                                        false
                                                    )
                                                rv_item1?.adapter = mAdapter1
                                                mAdapter1.setNewData(item.mData)
                                                item.rvVisible = true
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )
                                            }
                                        })

                                } else {
                                    // Deeper levels act like the monthly case above: switch the
                                    // day through the host, or open a daily screen.
                                    if (isNullAndT(vehicleId).not()) {
                                        (mContext as SpecialExpensesActivity).setDayData(
                                            item.id ?: "", rb1.isChecked
                                        );
                                    } else {
                                        val intent = Intent(
                                            mContext,
                                            SpecialExpensesActivity::class.java
                                        )
                                        intent.putExtra("vehicleId", adapterVehicleId)
                                        intent.putExtra("userId", adapterUserId)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("level", 2)
                                        intent.putExtra("name", this@MyAdapter1.name)
                                        intent.putExtra("title", "${this@MyAdapter1.name}专项费用分析")
                                        intent.putExtra("dateType", 1)
                                        intent.putExtra("rb1Check", rb1.isChecked)
                                        intent.putExtra("dateTime", item.id)
                                        mContext.startActivity(intent)
                                    }
                                }

                            }
                        } else if (isNullAndT(adapterDeptId).not()) {
                            // In daily mode a vehicle row opens that vehicle's screen for the
                            // shown date instead of expanding.
                            if (dateType == 1) {
                                val intent = Intent(
                                    mContext,
                                    SpecialExpensesActivity::class.java
                                )
                                intent.putExtra("vehicleId", item.id)
                                intent.putExtra("userId", adapterUserId)
                                intent.putExtra("level", 2)
                                intent.putExtra("name", item.name)
                                intent.putExtra("title", "${item.name}专项费用分析")
                                intent.putExtra("dateType", 1)
                                intent.putExtra("rb1Check", rb1.isChecked)
                                intent.putExtra("dateTime", textview_date.text.toString())
                                mContext.startActivity(intent)
                            } else {
                                if (!item.mData.isNullOrEmpty()) {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                    return@setOnClickListener
                                }
                                // Fetches this vehicle's rows for the shown date, days when
                                // monthly and months otherwise. The child gets item.id as its
                                // vehicle id and keeps level 1, so its month rows can expand
                                // again.
                                getNetOk(
                                    textview_date.text.toString(),
                                    adapterDeptId,
                                    item.id,
                                    adapterUserId,
                                    if (dateType == 2) "day" else "month",
                                    object : GetNetOkListener {
                                        override fun OnReault(listData: List<SpecialExcel>) {
                                            item.mData = listData
                                            val mAdapter1 =
                                                MyAdapter1(dateType, adapterDeptId, item.id)
                                            mAdapter1.textview_date = textview_date
                                            mAdapter1.name = this@MyAdapter1.name
                                            mAdapter1.adapterUserId = adapterUserId
                                            rv_item1?.layoutManager =
                                                LinearLayoutManager(
                                                    mContext, LinearLayoutManager.VERTICAL,
                                                    false
                                                )
                                            rv_item1?.adapter = mAdapter1
                                            mAdapter1.setNewData(item.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    })
                            }
                        }
                    } else {
                        // Same tree as the user branch above, but without userId in requests or
                        // extras.
                        if (isNullAndT(adapterVehicleId).not()) {
                            if (dateType == 2) {//车辆传了进来 按月
                                if (isNullAndT(vehicleId).not()) {
                                    (mContext as SpecialExpensesActivity).setDayData(
                                        item.id ?: "", rb1.isChecked
                                    );
                                } else {
                                    val intent = Intent(
                                        mContext,
                                        SpecialExpensesActivity::class.java
                                    )
                                    intent.putExtra("vehicleId", adapterVehicleId)
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra("level", 2)
                                    intent.putExtra("name", this@MyAdapter1.name)
                                    intent.putExtra("title", "${this@MyAdapter1.name}专项费用分析")
                                    intent.putExtra("dateType", 1)
                                    intent.putExtra("rb1Check", rb1.isChecked)
                                    intent.putExtra("dateTime", item.id)
                                    mContext.startActivity(intent)
                                }
                            } else {
                                if (level == 1) {
                                    if (!item.mData.isNullOrEmpty()) {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                        return@setOnClickListener
                                    }
                                    // The five-argument getNetOk is used, which sends no userId.
                                    getNetOk(
                                        item.id ?: "",
                                        adapterDeptId,
                                        adapterVehicleId,
                                        "day",
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: List<SpecialExcel>) {
                                                item.mData = listData
                                                val mAdapter1 =
                                                    MyAdapter1(
                                                        dateType,
                                                        adapterDeptId,
                                                        adapterVehicleId
                                                    )
                                                mAdapter1.textview_date = textview_date
                                                mAdapter1.name = this@MyAdapter1.name
                                                mAdapter1.level = level + 1
                                                rv_item1?.layoutManager =
                                                    LinearLayoutManager(
                                                        mContext, LinearLayoutManager.VERTICAL,
                                                        false
                                                    )
                                                rv_item1?.adapter = mAdapter1
                                                mAdapter1.setNewData(item.mData)
                                                item.rvVisible = true
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )
                                            }
                                        })

                                } else {
                                    if (isNullAndT(vehicleId).not()) {
                                        (mContext as SpecialExpensesActivity).setDayData(
                                            item.id ?: "", rb1.isChecked
                                        );
                                    } else {
                                        val intent = Intent(
                                            mContext,
                                            SpecialExpensesActivity::class.java
                                        )
                                        intent.putExtra("vehicleId", adapterVehicleId)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("level", 2)
                                        intent.putExtra("name", this@MyAdapter1.name)
                                        intent.putExtra("title", "${this@MyAdapter1.name}专项费用分析")
                                        intent.putExtra("dateType", 1)
                                        intent.putExtra("rb1Check", rb1.isChecked)
                                        intent.putExtra("dateTime", item.id)
                                        mContext.startActivity(intent)
                                    }
                                }

                            }
                        } else if (isNullAndT(adapterDeptId).not()) {
                            if (dateType == 1) {
                                val intent = Intent(
                                    mContext,
                                    SpecialExpensesActivity::class.java
                                )
                                intent.putExtra("vehicleId", item.id)
                                intent.putExtra("level", 2)
                                intent.putExtra("name", item.name)
                                intent.putExtra("title", "${item.name}专项费用分析")
                                intent.putExtra("dateType", 1)
                                intent.putExtra("rb1Check", rb1.isChecked)
                                intent.putExtra("dateTime", textview_date.text.toString())
                                mContext.startActivity(intent)
                            } else {
                                if (!item.mData.isNullOrEmpty()) {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                    // Unlike the other cached toggles, this one builds a new
                                    // nested adapter from item.mData each time the row opens.
                                    if (item.rvVisible) {
                                        //此处应该有一个 数据 展示的adapter 他的mode 同 父类
                                        var mAdapter1 = MyAdapter1(dateType, adapterDeptId, item.id)
                                        mAdapter1.textview_date = textview_date
                                        mAdapter1.name = item.name
                                        rv_item1?.layoutManager =
                                            LinearLayoutManager(
                                                mContext, LinearLayoutManager.VERTICAL,
                                                false
                                            )
                                        rv_item1?.adapter = mAdapter1
                                        mAdapter1.setNewData(item.mData)
                                    }
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                    return@setOnClickListener
                                }
                                getNetOk(
                                    textview_date.text.toString(),
                                    adapterDeptId,
                                    item.id,
                                    if (dateType == 2) "day" else "month",
                                    object : GetNetOkListener {
                                        override fun OnReault(listData: List<SpecialExcel>) {
                                            item.mData = listData
                                            val mAdapter1 =
                                                MyAdapter1(dateType, adapterDeptId, item.id)
                                            mAdapter1.textview_date = textview_date
                                            mAdapter1.name = item.name
                                            rv_item1?.layoutManager =
                                                LinearLayoutManager(
                                                    mContext, LinearLayoutManager.VERTICAL,
                                                    false
                                                )
                                            rv_item1?.adapter = mAdapter1
                                            mAdapter1.setNewData(item.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    })
                            }
                        } else {
                            // Root level, with no dept or vehicle: each row is a fleet, and
                            // expanding it fetches its vehicles ("vel"), with item.id as the child
                            // adapter's dept id.
                            if (!item.mData.isNullOrEmpty()) {
                                item.rvVisible = !item.rvVisible
                                helper.setGone(R.id.rv_data, item.rvVisible)
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                )
                                return@setOnClickListener
                            }
                            getNetOk(
                                textview_date.text.toString(),
                                item.id,
                                null,
                                "vel",
                                object : GetNetOkListener {
                                    override fun OnReault(listData: List<SpecialExcel>) {
                                        item.mData = listData
                                        val mAdapter1 =
                                            MyAdapter1(dateType, item.id, null)
                                        mAdapter1.textview_date = textview_date
                                        mAdapter1.name = this@MyAdapter1.name
                                        mAdapter1.level = level + 1
                                        rv_item1?.layoutManager =
                                            LinearLayoutManager(
                                                mContext, LinearLayoutManager.VERTICAL,
                                                false
                                            )
                                        rv_item1?.adapter = mAdapter1
                                        mAdapter1.setNewData(item.mData)
                                        item.rvVisible = true
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    }
                                })
                        }
                    }


                }
            // Blanks the control on the total row, which also ignores taps above.
            if (item.name == "合计") {
                helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
            }
        }


        /**
         * Time of the last accepted tap, shared by all rows of this adapter.
         */
        var lastClick: Long = 0

        /**
         * Returns true and records the time only when more than 500 ms have passed since the last
         * accepted tap. Example: taps at 1000, 1400 and 1600 ms give true, false and true, because
         * a rejected tap does not move lastClick.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 500) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }

        /**
         * Same request, but without a user id.
         */
        fun getNetOk(date: String, deptId: String?, vehicleId: String?, type: String?,listListener: GetNetOkListener) {
            getNetOk(date, deptId, vehicleId,null, type,listListener)
        }

        /**
         * Loads child rows with a GET to the special-funds statistics endpoint and passes them to
         * listListener only when the code is 200. Each response map becomes a SpecialExcel whose
         * values follow tabList order, with "0" for missing keys, plus their sum as the last
         * entry.
         */
        fun getNetOk(
            date: String,
            deptId: String?,
            vehicleId: String?,
            userId: String?,
            type: String?,
            listListener: GetNetOkListener,
        ) {
            // Every path of the callback below closes this dialog again.
            showProgressDialog()

            val url = LuYunServiceApi.BASE_URL + "/blade-finance/V2/income/pc/incomeSpecialFundsStats"
            val params = HashMap<String, Any>()

                var startTime = date
                var endTime = date
            // When Utils.firstAndLastDay returns at least two entries they become the start and
            // end; otherwise both equal date as given.
            val firstAndLastDay = Utils.firstAndLastDay(date)
            if (firstAndLastDay != null&&firstAndLastDay.size>1) {
                startTime = firstAndLastDay[0]
                endTime =firstAndLastDay[1]
            }
                params["startTime"] = startTime
                params["endTime"] = endTime
            // A user id replaces the dept id: when userId is given, deptId is not sent.
            var idTemp = deptId
            if (userId != null) {
                params["userId"] = userId
                idTemp = null
            }
            // Null vehicle ids and types are left out of the query rather than sent empty.
            if (vehicleId != null) {
                params["vehicleId"] = vehicleId
            }
            if (type != null) {
                params["type"] = type
            }
            if (idTemp != null) params["deptId"] = idTemp
            OkhttpUtil.okHttpGet(url, params, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
                // The dialog is closed and the exception message is shown as a toast; the listener
                // is not called.
                override fun onFailure(call: Call, e: Exception) {
                    Log.e("----onFailure----", e.message.toString())
                    this@SpecialExpensesStatsFragment.dismissProgressDialog()
                    this@SpecialExpensesStatsFragment.showToastMessage(e.message ?: e.toString())
                }

                override fun onResponse(response: String) {
                    Log.d("----onResponse----", response)
                    this@SpecialExpensesStatsFragment.dismissProgressDialog()
                    try {
                        val convertData = Gson().fromJson<SpecialExpensesStatsBean>(
                            response,
                            SpecialExpensesStatsBean::class.java
                        )
                        // Destructuring takes the bean's first two components as the data and the
                        // code.
                        val (data0, code) = convertData
                        if (code == 200) {
                            var mData: MutableList<SpecialExcel> = mutableListOf()
                            if (data0.list != null) {
                                for (k in data0.list!!) {
                                    var brand = SpecialExcel()
                                    // A missing name or id leaves the default values that
                                    // SpecialExcel() set.
                                    if (isNotNull(k["name"]))
                                        brand.name = k["name"].toString()
                                    if (isNotNull(k["id"]))
                                        brand.id = k["id"].toString()
                                    //这里最后加了个总台账
                                    var list = mutableListOf<String>()
                                    // tabList!! requires setTable to have run in row mode;
                                    // otherwise this throws and the catch below drops the result.
                                    // Example: tabList {"事故","保险"} and a row holding only 事故 12.5
                                    // give values ["12.5","0","12.5"].
                                    for (i in tabList!!) {
                                        if (isNotNull(k[i])) {
                                            list.add(k[i].toString())
                                        } else {
                                            list.add("0")
                                        }
                                    }
                                    // The appended sum is the last entry, which convert shows as
                                    // the row total and setJKBJFX leaves out.
                                    var zong = 0.0
                                    for (i in list) {
                                        zong += i.toDouble()
                                    }
                                    list.add(zong.toString())
                                    brand.valueList = list
                                    mData.add(brand)
                                }
                            }
                           // The listener runs only after a full parse; a non-200 code or a parse
                           // error leaves the row unchanged with no message.
                           listListener.OnReault(mData)
                        }
                    } catch (e: Exception) {
                        // 解析失败时忽略本次结果
                    }
                }
            })
        }

    }

    /**
     * Callback of getNetOk, called with the parsed rows.
     */
    interface GetNetOkListener {
        fun OnReault(listData: List<SpecialExcel>)
    }

    /**
     * Header adapter for the column titles (type 0, with tinted backgrounds).
     */
    val mAdapterTitle = AdapterChild(0)
    /**
     * Cleaned column names from setTable, in display order; getNetOk reads the response fields by
     * these keys.
     */
    var tabList: Set<String>? = null

    /**
     * Single-value cell used for headers (type 0) and for row values (any other type). The text
     * colour follows position, so column n has the same colour in the header and in every row.
     * Only headers get a background that depends on position; values get white.
     */
    class AdapterChild(val type: Int) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_special_child) {
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper ?: return
            item ?: return
            helper.isRecyclable = false


            // Header titles also pass through getLongString2, the same formatter the row values
            // use.
            helper.setText(R.id.tv_name_child, NumUtils.getLongString2(item))
                .setTextColor(
                    R.id.tv_name_child,
                    ContextCompat.getColor(mContext, ColorsUtils.getColor(helper.layoutPosition))
                )
            if (type == 0)
                helper.setBackgroundColor(
                    R.id.tv_name_child,
                    ContextCompat.getColor(
                        mContext,
                        ColorsUtils.getColorBackground(helper.layoutPosition)
                    )
                )
            else helper.setBackgroundColor(
                R.id.tv_name_child,
                ContextCompat.getColor(
                    mContext,
                    R.color.white
                )
            )
        }
    }

}
