/*
 * Shows a monitoring statistics table for one period (day, month or year), listed by fleet, by
 * vehicle within a fleet, or by date for one vehicle, depending on which IDs setBundleData
 * supplied. initData asks MonitorViewModel for the column titles. When they arrive, the title
 * observer builds the header grid and only then requests the main rows, so the titles always
 * arrive before the data. MyAdapter1 draws each row and, on a click, either opens
 * MonitorStatsDetailsActivity or fetches child rows over OkHttp. The children go into a nested
 * MyAdapter1 inside the clicked row and are cached on the row's bean. The date text view is shared
 * state: the arrows, the picker, the requests and the child adapters all read the current period
 * from it.
 */
package com.norverex.assistant.mp.ui.home.monitor.fragments

import android.content.Intent
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.InfoXXXX
import com.norverex.assistant.mp.data.datas.MonitorStatsBean
import com.norverex.assistant.mp.data.datas.MonitorStatsListBean
import com.norverex.assistant.mp.data.datas.TitleBean
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorStatsDetailsActivity
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.fragment_monitor_stats_new.*
import okhttp3.Call
import java.util.Calendar

/**
 * The fragment's fields must be set through setBundleData before initView runs, because initView
 * copies them into mAdapter1 and the header text.
 */
class MonitorStatsFragment : XBaseFragment<MonitorViewModel>() {
    /**
     * Period kind: 1 uses the "yyyy-MM-dd" format and steps by day, 2 uses "yyyy-MM" and steps by
     * month, and any other value uses "yyyy" and steps by year.
     */
    private var dateType = 0
    private var deptId: String? = null
    /**
     * Column count of the most recent title list, used as the header grid's span count.
     */
    var size=0
    private var vehicleId: String? = null


    private var name: String? = ""
    private var title: String? = ""
    private var dateTime = ""

    /**
     * Built when the fragment is created, with dateType 0 and empty IDs; initView replaces
     * dateType and both IDs with the values set through setBundleData.
     */
    var mAdapter1: MyAdapter1 = MyAdapter1(dateType, "", "")
    var mAdapter2: AdapterChild = AdapterChild()

    /**
     * Registers the three LiveData observers; each one dismisses the progress dialog that initData
     * showed.
     */
    override fun startObserve() {
        // Final stage of a load: the main rows replace the whole top-level table.
        mViewModel.list_monitormain.observe(this) { data ->
            dismissProgressDialog()
            getTableData2(data,size)
        }

        // Second stage of a load, triggered by checkTitleList in initData: lay out the header,
        // then ask for the rows with the date currently shown.
        mViewModel.list_title.observe(this) {
            dismissProgressDialog()
            size=it.size
            // GridLayoutManager needs a span count of at least 1, so an empty title list falls
            // back to one column instead of 0. For example, 5 titles give a 5-column header.
            rv_title_data.layoutManager = GridLayoutManager(activity, if (size > 0) size else 1)
            rv_title_data.adapter = mAdapter2
            rv_title_data.setHasFixedSize(true)
            rv_title_data.setNestedScrollingEnabled(false)
            mAdapter2.setNewData(it)
            // The most specific ID wins. A vehicleId lists one row per date, a deptId alone lists
            // one row per vehicle, and neither lists one row per fleet. The header label is set to
            // match the row key.
            if (!Utils.isNullAndT(vehicleId)) {
                mViewModel.checkMonitorStatsMain(
                    dateType,
                    textview_date.text.toString(),
                    deptId,
                    vehicleId!!
                )
                title_name.text="日期"
            } else if (!Utils.isNullAndT(deptId)) {
                mViewModel.checkMonitorStatsMain(
                    dateType,
                    textview_date.text.toString(),
                    deptId!!,
                    ""
                )
                title_name.text="车号"
            } else {
                mViewModel.checkMonitorStatsMain(
                    dateType,
                    textview_date.text.toString(),
                    "",
                    ""
                )
                title_name.text="车队"
            }
        }
        // Server or request errors close the dialog and show the message; a null message only
        // closes the dialog.
        mViewModel.errMsg.observe(this) { msg ->
            dismissProgressDialog()
            if (msg != null) showToastMessage(msg)
        }
    }

    /**
     * Stores the query scope and display values only; nothing is loaded or redrawn here, so it
     * must run before the view is built.
     */
    fun setBundleData(
        dateType: Int,
        deptId: String?,
        vehicleId: String?,
        name: String?,
        title: String?,
        dateTime: String
    ) {
        this.dateType = dateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name
        this.title = title
        this.dateTime = dateTime
    }

    /**
     * Fills the date box with the current date in dateType's format, wires the period navigation,
     * and binds the top-level adapter with the stored scope.
     */
    override fun initView() {
        configDateTypeViews()
        if (dateType == 1) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // A dateTime passed in through setBundleData replaces today's date; an empty one keeps today.
        if (dateTime != "") textview_date.text = dateTime
        // Previous-period arrow. It steps the shown date back one unit of dateType's calendar
        // field and reloads from the title stage. For example, with dateType 2, "2024-01" becomes
        // "2023-12". The base fragment's fastClick(1) gates the action.
        linearLayout_left.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    textview_date.text =
                        Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                    initData()
                } else if (dateType == 2) {
                    textview_date.text =
                        Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    initData()
                } else {
                    textview_date.text =
                        Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, -1)
                    initData()
                }
            }
        }
        // Next-period arrow, the mirror of the left one. With dateType 1, "2024-02-28" becomes
        // "2024-02-29".
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    textview_date.text =
                        Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                    initData()
                } else if (dateType == 2) {
                    textview_date.text =
                        Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    initData()
                } else {
                    textview_date.text =
                        Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, 1)
                    initData()
                }
            }
        }
        // The picker receives textview_date and dateType. Once it reports a result, initData
        // reloads using whatever textview_date holds at that moment.
        textview_date.setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(
                    textview_date,
                    dateType,
                    object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            initData()
                        }
                    })
            }
        }
        // The adapter keeps a reference to textview_date, so rows and child adapters read the
        // period at click time, not at bind time.
        rv_data.layoutManager = LinearLayoutManager(requireActivity(), OrientationHelper.VERTICAL, false)
        rv_data.adapter = mAdapter1
        mAdapter1.textview_date = textview_date
        mAdapter1.dateType = dateType
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.name = name
    }

    // 设置统计表标题
    private fun configDateTypeViews() {
        // The table caption puts the name passed in through setBundleData in front of a fixed
        // suffix.
        textview_description.text = "${name}监控信息统计表"
    }


    /**
     * Replaces the top-level rows. Any nested lists that were expanded before are discarded along
     * with the old row views.
     */
    private fun getTableData2( data: List<MonitorStatsBean>,size:Int) {
        mAdapter1.setNewData(data)
    }

    /**
     * Starts a full reload. This only requests the titles; the row request follows from the
     * list_title observer, using deptId if it is set.
     */
    override fun initData() {
        showProgressDialog()
        mViewModel.checkTitleList("1", deptId)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_monitor_stats_new
    }

    override fun providerVMClass(): Class<MonitorViewModel>? {
        return MonitorViewModel::class.java
    }

    /**
     * Draws the header cells. Each cell's text and background colours come from ColorsUtils, keyed
     * by the cell's position, so the colours depend only on column order.
     */
    inner class AdapterChild :
        BaseQuickAdapter<TitleBean, BaseViewHolder>(R.layout.item_monitor_title_child) {
        override fun convert(helper: BaseViewHolder?, item: TitleBean?) {
            if (helper == null || item == null) {
                return
            }
            // Holders are made non-recyclable, so each position keeps its own coloured view.
            helper.setIsRecyclable(false)
            helper.setBackgroundColor(
                R.id.tv_name_child,
                ContextCompat.getColor(mContext, ColorsUtils.getColorBackground(helper.layoutPosition))
            )
                .setTextColor(
                    R.id.tv_name_child,
                    ContextCompat.getColor(mContext, ColorsUtils.getColor(helper.layoutPosition))
                )
            helper.setText(R.id.tv_name_child, item.name)
        }
    }

    /**
     * Draws one table row and handles its drill-down. The scope IDs decide what the row label
     * shows and what a click does. Nested instances are created for child rows and carry level,
     * textview_date and, in some branches, name.
     */
    inner class MyAdapter1(
        var dateType: Int,
        var adapterDeptId: String?,
        var adapterVehicleId: String?
    ) :
        BaseAbstractAdapter<MonitorStatsBean, BaseViewHolder>(R.layout.item_monitor_stats) {
        /**
         * Time of the last accepted click on this adapter instance; each nested adapter throttles
         * on its own.
         */
        var lastClick: Long = 0
        var name: String? = null
        lateinit var textview_date: TextView
        /**
         * Nesting depth. Only the date-per-vehicle branch raises it, giving a child level + 1;
         * this limits yearly expansion to one nested level there.
         */
        var level = 1

        /**
         * Sets the label and up to five figures, shows or hides the nested list from rvVisible,
         * and wires the drill-down click. It then overrides the row icon for rows that open
         * details and for totals rows.
         */
        override fun convert(helper: BaseViewHolder?, item: MonitorStatsBean?) {
            if (helper == null || item == null) {
                return
            }
            // Row views hold an attached child RecyclerView and state stored on the bean. Keeping
            // holders non-recyclable stops that view state from being moved to another position.
            helper.setIsRecyclable(false)
            val rvData = helper.getView<RecyclerView>(R.id.rv_data)
            // The label follows the same scope rule as the fragment header: with a vehicleId it
            // shows timeStr, with only a deptId it shows vehicleNum, otherwise deptName.
            if (!Utils.isNullAndT(adapterVehicleId)) {
                helper.setText(R.id.tv_name, item.timeStr)
            } else if (!Utils.isNullAndT(adapterDeptId)) {
                helper.setText(R.id.tv_name, item.vehicleNum)
            } else {
                helper.setText(R.id.tv_name, item.deptName)
            }

            // Fills the five figure columns in order from infoList and hides the ones without
            // data. For example, 3 entries fill tv_cs, tv_ds and tv_tc and hide tv_pl and tv_wd. A
            // list with 0 or more than 5 entries leaves every figure view as the layout defines
            // it.
            if (item.infoList.size == 1) {
                helper.setText(R.id.tv_cs, item.infoList[0].number).setGone(R.id.tv_ds, false)
                    .setGone(R.id.tv_tc, false).setGone(R.id.tv_pl, false).setGone(R.id.tv_wd, false)
            } else if (item.infoList.size == 2) {
                helper.setText(R.id.tv_cs, item.infoList[0].number)
                    .setText(R.id.tv_ds, item.infoList[1].number).setGone(R.id.tv_tc, false)
                    .setGone(R.id.tv_pl, false).setGone(R.id.tv_wd, false)
            } else if (item.infoList.size == 3) {
                helper.setText(R.id.tv_cs, item.infoList[0].number).setText(R.id.tv_ds, item.infoList[1].number)
                    .setText(R.id.tv_tc, item.infoList[2].number).setGone(R.id.tv_pl, false)
                    .setGone(R.id.tv_wd, false)
            } else if (item.infoList.size == 4) {
                helper.setText(R.id.tv_cs, item.infoList[0].number).setText(R.id.tv_ds, item.infoList[1].number)
                    .setText(R.id.tv_tc, item.infoList[2].number).setText(R.id.tv_pl, item.infoList[3].number)
                    .setGone(R.id.tv_wd, false)
            } else if (item.infoList.size == 5) {
                helper.setText(R.id.tv_cs, item.infoList[0].number).setText(R.id.tv_ds, item.infoList[1].number)
                    .setText(R.id.tv_tc, item.infoList[2].number).setText(R.id.tv_pl, item.infoList[3].number)
                    .setText(R.id.tv_wd, item.infoList[4].number)
            }

            // rvVisible lives on the bean, so a row's expanded state is restored whenever the row
            // is redrawn; the icon shows the collapse or expand state.
            helper.setGone(R.id.rv_data, item.rvVisible)
                .setBackgroundRes(
                    R.id.break_cz,
                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                ).setOnClickListener(R.id.linearLayout_item) {
                    // Rows labelled 合计 in any of the three label fields get no click action, in
                    // every scope.
                    if (!item.vehicleNum.equals("合计") && !item.deptName.equals("合计") && !item.timeStr.equals("合计")) {//最后一行  合计
                        // This uses the adapter's own 1000 ms throttle, not the fragment's
                        // fastClick(1).
                        if (fastClick()) {//点击每一行
                            // Date-per-vehicle rows: day and month views open the details screen,
                            // while year views expand at the first level and open details below
                            // it.
                            if (!Utils.isNullAndT(adapterVehicleId)) {
                                //同一行  加载下一个监控报表 日的详细信息
                                when {
                                    // For a daily view the details screen gets the date from the
                                    // date box, because every row in this branch shares that one
                                    // day.
                                    dateType == 1 -> {
                                        // 车辆的日监控报表
                                        val intent = Intent(
                                            mContext,
                                            MonitorStatsDetailsActivity::class.java
                                        )
                                        intent.putExtra("issusTime", textview_date.text.toString())
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("vehicleId", adapterVehicleId)
                                        intent.putExtra("name", name)
                                        mContext.startActivity(intent)
                                    }
                                    // For a monthly view the row's own timeStr is sent, so each
                                    // row opens its own date.
                                    dateType == 2 -> {
                                        // 车辆的月监控报表
                                        val intent = Intent(
                                            mContext,
                                            MonitorStatsDetailsActivity::class.java
                                        )
                                        intent.putExtra("issusTime", item.timeStr)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("vehicleId", adapterVehicleId)
                                        intent.putExtra("name", name)
                                        mContext.startActivity(intent)
                                    }
                                    // Yearly view at the top level: expand inline instead of
                                    // opening a screen. A row that already has cached children
                                    // only toggles visibility, with no new request.
                                    level == 1 -> {
                                        //获取网络请求 加载下一行的数据
                                        if (item.mData != null && !item.mData.isEmpty()) {
                                            item.rvVisible = !item.rvVisible
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                                .setBackgroundRes(
                                                    R.id.break_cz,
                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )

                                        } else {
                                            // Requests type "2", the same code dateType uses for
                                            // the "yyyy-MM" format, for the row's timeStr with the
                                            // same dept and vehicle scope. The child rows then use
                                            // the level + 1 branches.
                                            getNetOk(
                                                "2",
                                                item.timeStr,
                                                adapterDeptId,
                                                adapterVehicleId,
                                                object : GetNetOkListener {
                                                    override fun OnReault(listData: List<MonitorStatsBean>?) {
                                                        // getNetOk calls this listener only with a non-empty
                                                        // list, so the non-null assertion holds. Caching the
                                                        // list on the bean makes the next click a plain
                                                        // toggle.
                                                        item.mData = listData!!
                                                        val childAdapter = MyAdapter1(
                                                            dateType,
                                                            adapterDeptId,
                                                            adapterVehicleId
                                                        )
                                                        childAdapter.textview_date = textview_date
                                                        childAdapter.name = name
                                                        // The child keeps the parent's dateType but has a
                                                        // higher level, so its rows skip the expand branch
                                                        // and open the details screen with their own
                                                        // timeStr.
                                                        childAdapter.level = level + 1
                                                        rvData.layoutManager =
                                                            LinearLayoutManager(
                                                                mContext,
                                                                OrientationHelper.VERTICAL,
                                                                false
                                                            )
                                                        rvData.adapter = childAdapter
                                                        childAdapter.setNewData(item.mData)
                                                        item.rvVisible = true
                                                        helper.setGone(
                                                            R.id.rv_data,
                                                            item.rvVisible
                                                        )
                                                            .setBackgroundRes(
                                                                R.id.break_cz,
                                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                            )
                                                    }
                                                })
                                        }
                                    }
                                    else -> {//年报

                                        // 车辆的月监控报表
                                        val intent = Intent(
                                            mContext,
                                            MonitorStatsDetailsActivity::class.java
                                        )
                                        intent.putExtra("issusTime", item.timeStr)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("vehicleId", adapterVehicleId)
                                        intent.putExtra("name", name)
                                        mContext.startActivity(intent)

                                    }
                                }
                            } else if (!Utils.isNullAndT(adapterDeptId)) {
                                // Vehicle-per-fleet rows: in the daily view a click opens that
                                // vehicle's details for the shown day, using the row's vehicleId
                                // and plate as the name.
                                if (dateType == 1) {
                                    // 日监控报表
                                    val intent = Intent(
                                        mContext,
                                        MonitorStatsDetailsActivity::class.java
                                    )
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra(
                                        "issusTime",
                                        textview_date.text.toString()
                                    )
                                    intent.putExtra("vehicleId", item.vehicleId)
                                    intent.putExtra("name", item.vehicleNum)
                                    mContext.startActivity(intent)
                                } else {
                                    //  车队的监控报表数据没加载前 加载车辆的
                                    if (item.mData != null && !item.mData.isEmpty()) {
                                        // A monthly or yearly vehicle row with cached children
                                        // only flips visibility and the icon.
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                            .setBackgroundRes(
                                                R.id.break_cz,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                    } else {
                                        // Fetches the clicked vehicle's rows for the current
                                        // dateType and shown date.
                                        getNetOk(
                                            dateType.toString(),
                                            textview_date.text.toString(),
                                            adapterDeptId,
                                            item.vehicleId,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData: List<MonitorStatsBean>?) {
                                                    item.mData = listData!!
                                                    // The child is scoped to the clicked vehicle, so its
                                                    // rows are labelled by timeStr and follow the
                                                    // date-per-vehicle click rules. It keeps the default
                                                    // level 1 and no name.
                                                    val childAdapter = MyAdapter1(
                                                        dateType,
                                                        adapterDeptId,
                                                        item.vehicleId
                                                    )
                                                    childAdapter.textview_date = textview_date
                                                    rvData.layoutManager = LinearLayoutManager(
                                                        mContext,
                                                        OrientationHelper.VERTICAL,
                                                        false
                                                    )
                                                    rvData.adapter = childAdapter
                                                    childAdapter.setNewData(item.mData)
                                                    item.rvVisible = true
                                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                                        .setBackgroundRes(
                                                            R.id.break_cz,
                                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                        )
                                                }
                                            })
                                    }
                                }
                            } else {//车队
                                //  展开车队的子数据
                                if (item.mData != null && !item.mData.isEmpty()) {
                                    // Fleet rows always expand inline, at any dateType; cached
                                    // children are only toggled.
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                        .setBackgroundRes(
                                            R.id.break_cz,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                } else {
                                    // Fetches the clicked fleet's vehicle rows with the fleet's
                                    // own deptId and no vehicleId.
                                    getNetOk(
                                        dateType.toString(),
                                        textview_date.text.toString(),
                                        item.deptId,
                                        null,
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: List<MonitorStatsBean>?) {
                                                item.mData = listData!!
                                                // The child is scoped to the clicked fleet with no
                                                // vehicle, so its rows are labelled by vehicleNum
                                                // and follow the vehicle-per-fleet rules.
                                                val childAdapter = MyAdapter1(
                                                    dateType,
                                                    item.deptId,
                                                    null
                                                )
                                                childAdapter.textview_date = textview_date
                                                rvData.layoutManager = LinearLayoutManager(
                                                    mContext,
                                                    OrientationHelper.VERTICAL,
                                                    false
                                                )
                                                rvData.adapter = childAdapter
                                                childAdapter.setNewData(item.mData)
                                                item.rvVisible = true
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                    .setBackgroundRes(
                                                        R.id.break_cz,
                                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                    )
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            // Runs after the expand icon was set, replacing it with a right arrow on rows whose
            // click opens the details screen. Those are daily and monthly date rows, yearly date
            // rows below level 1, and daily vehicle rows.
            if (!Utils.isNullAndT(adapterVehicleId)) {
                if (dateType == 1) {
                    helper.setBackgroundRes(R.id.break_cz, R.mipmap.icon_right_open)
                } else if (dateType == 2) {
                    helper.setBackgroundRes(R.id.break_cz, R.mipmap.icon_right_open)
                } else {
                    // Yearly date rows at level 1 keep the expand or collapse icon because they
                    // open inline.
                    if (level != 1) {
                        helper.setBackgroundRes(R.id.break_cz, R.mipmap.icon_right_open)
                    }
                }
            } else if (!Utils.isNullAndT(adapterDeptId)) {
                if (dateType == 1) {
                    helper.setBackgroundRes(R.id.break_cz, R.mipmap.icon_right_open)
                }
            }

            // Checked last, so a totals row's icon is blanked with a colour resource whatever the
            // branches above set.
            if (item.vehicleNum.equals("合计") || item.deptName.equals("合计") || item.timeStr.equals(
                    "合计"
                )
            ) {
                helper.setBackgroundRes(R.id.break_cz, R.color.beijingtouming)
            }
        }

        /**
         * Returns false if fewer than 1001 ms have passed since the last accepted click, and only
         * accepted clicks move lastClick. For example, clicks at 0, 800 and 1200 ms give true,
         * false and true. The initial lastClick of 0 makes the first click pass.
         */
        fun fastClick(): Boolean {
            var long = System.currentTimeMillis() - lastClick;
            if (long <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }

        /**
         * Sends a GET with the given scope and hands back the parsed rows to listListener. The
         * listener is not called on network failure, on a non-200 code, on an empty list or when
         * parsing throws, so the clicked row then stays as it was.
         */
        fun getNetOk(
            type: String,
            violationDate: String?,
            deptId: String?,
            vehicleId: String?,
            listListener: GetNetOkListener
        ) {
            var url: String
            url =
                LuYunServiceApi.BASE_URL.toString() + "/blade-gps/gpsalarmrecord/alarmAnalysisApp_detail"
            // Null arguments are left out of the query instead of being sent as empty values. The
            // fleet branch, for example, sends no vehicleId.
            var map = HashMap<String, Any>()
            map["type"] = type
            if (violationDate != null) {
                map["issusTime"] = violationDate
            }

            if (vehicleId != null) {
                url =
                    LuYunServiceApi.BASE_URL.toString() + "/blade-gps/gpsalarmrecord/alarmAnalysisApp_detail"
                map["vehicleId"] = vehicleId
            }
            if (deptId != null) {
                map["deptId"] = deptId
            }
            // Request headers come from UtilsKotlin.getHeaderMap(); the query parameters are the
            // entries of map.
            OkhttpUtil.okHttpGet(
                url, map, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", e.message.toString())
                    }

                    // Gson maps the body onto MonitorStatsListBean. The destructuring below
                    // depends on that class's component order: code first, then data.
                    override fun onResponse(response: String) {
                        Log.d("----onResponse----", response)
                        try {
                            var beans = Gson().fromJson(response, MonitorStatsListBean::class.java)
                            val (code, data) = beans
                            // Only a 200 code with at least one row reaches the listener. A 200
                            // with an empty list looks the same to the caller as a failure.
                            if (code == 200 && data.isNotEmpty()) {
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
     * Callback for the child rows that getNetOk fetched. The shown code calls it only with a
     * non-empty list.
     */
    interface GetNetOkListener {
        fun OnReault(listData: List<MonitorStatsBean>?)
    }

}
