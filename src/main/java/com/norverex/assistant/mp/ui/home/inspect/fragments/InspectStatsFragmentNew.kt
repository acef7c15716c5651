/*
 * Shows a table of vehicle inspection counts for one day, month or year, with a date bar that can
 * step backward or forward or open a picker. The host sets the scope with setBundleData before
 * initView. initData then asks InspectViewModel for the driver, captain or main statistics,
 * depending on whether a vehicle id, a department id or neither is present. startObserve passes
 * the resulting list to setTable, which prepends a total row and hands the list to MyAdapter1.
 * MyAdapter1 draws each row; on a click it either opens InspectStatsDetailsActivity or fetches the
 * next level itself through getNetOk and shows it in a nested MyAdapter1 inside the row. Every
 * nested adapter shares the fragment's textview_date, so each level reads the date currently
 * shown.
 */
package com.norverex.assistant.mp.ui.home.inspect.fragments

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
import com.norverex.assistant.mp.data.datas.NewInspectStatsList_New
import com.norverex.assistant.mp.data.datas.SelectStatisticalReportForm
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectStatsDetailsActivity
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.fragment_inspect_stats_new1.*
import okhttp3.Call

/**
 * Bound to InspectViewModel through providerVMClass, with fragment_inspect_stats_new1 as its
 * layout; the synthetic views of that layout are used directly throughout.
 */
class InspectStatsFragmentNew : XBaseFragment<InspectViewModel>() {

    private var level: Int = 0

    /**
     * deptId and vehicleId decide the scope of the request in initData and of the rows in
     * MyAdapter1; either may be null.
     */
    private var deptId: String? = null
    private var vehicleId: String? = null

    /**
     * name is prefixed to the table title and copied into mAdapter1, which passes it on to the
     * details screen.
     */
    private var name: String? = ""
    private var title: String = ""
    private var dateTime: String = ""
    private var dateType: Int = 0

    /**
     * userType stays 2 unless setUserTypeType gives another value; type starts at 99, which
     * initView checks before it takes userType from getApplicationUserType.
     */
    private var userType: Int = 2
    private var type: Int = 99
    fun setUserTypeType(userType: Int, type: Int) {
        this.userType = userType
        this.type = type
    }

    /**
     * Built when the fragment object is created, while dateType is still 0 and no ids are set.
     * initView copies the real dateType, deptId, vehicleId and name onto it, so setBundleData must
     * run before the view is bound.
     */
    var mAdapter1: MyAdapter1 = MyAdapter1(
        dateType, "", ""
    )

    /**
     * Only stores the scope and labels; initView copies them into mAdapter1 and uses dateTime as
     * the starting date. An empty dateTime leaves the date at today's value.
     */
    fun setBundleData(
        dateType: Int,
        deptId: String?,
        vehicleId: String?,
        name: String?,
        title: String,
        dateTime: String
    ) {
        this.dateType = dateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name
        this.title = title
        this.dateTime = dateTime
    }

    override fun initView() {
        // 99 is the initial value of type. When setUserTypeType has not replaced it, userType
        // comes from the application instead.
        if (type == 99)
            userType = getApplicationUserType()
        onResumeInitData = true
        configDateTypeViews()
        rv_data.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter1
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        // The adapter reads this view whenever a row is clicked and hands the same reference to
        // every nested adapter, so all levels use the date shown in the bar.
        mAdapter1.textview_date = textview_date

        mAdapter1.dateType = dateType

        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.name = name
    }


    /**
     * Fills in the title and the starting date, then wires the three date controls. Each control
     * ends by calling initData, which reads the date back from textview_date, so the text of that
     * view holds the current period.
     */
    private fun configDateTypeViews() {
        textview_description.text = name + "车检统计表"
        // The pattern follows dateType: 1 gives yyyy-MM-dd, 2 gives yyyy-MM, and any other value
        // gives yyyy.
        if (dateType == 1) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // A non-empty dateTime from setBundleData replaces today's value, so the screen opens on
        // the period it was given.
        if (dateTime != "") {
            textview_date.text = dateTime
        }

        // When fastClick(1) returns true, passes -1 and the pattern for the current dateType to
        // Utils.nextDate, writes the result into the bar and reloads.
        linearLayout_left.setOnClickListener {

            if (fastClick(1)) {
                if (dateType == 1) {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", 5, -1)
                    textview_date.text = s
                    initData()

                } else if (dateType == 2) {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", 2, -1)
                    textview_date.text = s
                    initData()
                } else {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy", 1, -1)
                    textview_date.text = s
                    initData()
                }
            }
        }

        // Mirrors the left control, passing +1 to Utils.nextDate with the same pattern for each
        // dateType.
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                //yyyy-MM-dd
                if (dateType == 1) {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", 5, +1)
                    textview_date.text = s
                    initData()
                } else if (dateType == 2) {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", 2, +1)
                    textview_date.text = s
                    initData()
                } else {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy", 1, +1)
                    textview_date.text = s
                    initData()
                }
            }

        }

        // Opens the base-class picker with textview_date and dateType. Its OnReault callback
        // ignores the returned string and reloads through initData, which reads the date from
        // textview_date.
        textview_date.setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(textview_date, dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData()
                    }
                })
            }
        }
    }

    /**
     * 请求 数据列表
     */
    override fun initData() {
        // For roleType "4" the header cells tv_ycc, tv_drhk_botton and tv_qt are removed;
        // MyAdapter1 also hides some row cells for the same role.
        if(MateApplication.roleType == "4"){
            tv_ycc.visibility = View.GONE
            tv_drhk_botton.visibility = View.GONE
            tv_qt.visibility = View.GONE
        }
        // The dialog is closed by the observers in startObserve, on either a list result or an
        // error message.
        showProgressDialog()
        // A vehicleId that Utils.isNullAndT does not flag selects the driver statistics. Failing
        // that, such a deptId selects the captain statistics, and with neither the main statistics
        // are requested. Each branch also sets the first column header, to date, vehicle number or
        // fleet.
        if (!Utils.isNullAndT(vehicleId)) {
            mViewModel.checkInspectStatsMainDriver(
                dateType,
                textview_date.text.toString(),
                deptId,
                vehicleId!!
            )
            tv_vehicle_num.setText("日期")
        } else if (!Utils.isNullAndT(deptId)) {
            mViewModel.checkInspectStatsMainCaptain(
                dateType,
                textview_date.text.toString(),
                deptId!!, ""
            )
            tv_vehicle_num.setText("车号")
        } else {
            mViewModel.checkInspectStatsMain(
                dateType,
                textview_date.text.toString(),
                "", ""
            )
            tv_vehicle_num.setText("车队")
        }
    }

    /**
     * Both observers use this fragment as lifecycle owner. A list result goes through setTable; an
     * error shows a toast only when the message is non-null.
     */
    override fun startObserve() {
        mViewModel.run {
            list_inspect.observe(this@InspectStatsFragmentNew) {
                dismissProgressDialog()
                setTable(it.selectStatisticalReportForms)

            }
            errMsg.observe(this@InspectStatsFragmentNew) {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }
            }
        }
    }

    /**
     * Adds up the six count columns over all rows and inserts a total row at index 0 of this same
     * list before handing it to the adapter. For example, two rows with numberOfVehicles 3 and 5
     * and repair 1 and 0 give a total row with 8 and 1. An empty list becomes a single total row
     * of zeros.
     */
    fun setTable(mData: MutableList<SelectStatisticalReportForm>) {
        var num1 = 0
        var num2 = 0
        var num3 = 0
        var num4 = 0
        var num5 = 0
        var num6 = 0
        for (i in mData.indices) {
            val form = mData[i]
            num1 += form.numberOfVehicles
            num2 += form.vehicleInspect
            num3 += form.noVehicleInspect
            num4 += form.nOReVehicleInspect
            num5 += form.repair
            num6 += form.other
        }
        // 首行插入合计
        mData.add(
            0,
            SelectStatisticalReportForm(
                "",
                "",
                "",
                "",
                "合计",
                num1,
                num2,
                num3,
                num4,
                num5,
                num6,
                "",
                "",
                "合计",
                "",
                ""
            )
        )
        // MyAdapter1 compares the total row's label string with the row's name or time to ignore
        // clicks on it and to clear its control icon.
        mAdapter1.setNewData(mData)
    }


    /**
     * Renders one statistics row per item and owns the drill-down for its level: level, name,
     * textview_date and the two ids decide what a click does. The constructor values only seed
     * dateType, adapterDeptId and adapterVehicleId; the fragment and the click handlers may
     * overwrite them afterwards.
     */
    class MyAdapter1(dateType: Int, deptId: String?, vehicleId: String?) :
        BaseAbstractAdapter<SelectStatisticalReportForm, BaseViewHolder>(
            R.layout.item_inspect_stats_new1
        ) {
        /**
         * level matters only in a vehicle-scoped year view, where 1 expands the row and higher
         * values open details. Only the vehicle branch creates a nested adapter with level + 1;
         * the other branches leave it at 1.
         */
        var level: Int = 1
        var name: String? = null

        /**
         * lateinit, so it must be assigned before any row is clicked; the click handlers and
         * nested adapters read the fragment's date view through it.
         */
        lateinit var textview_date: TextView
        var dateType: Int = 0
        var adapterDeptId: String? = ""
        var adapterVehicleId: String? = ""

        init {
            this.dateType = dateType
            adapterDeptId = deptId
            adapterVehicleId = vehicleId
        }

        /**
         * Binds the label and counts and hides cells for roleType "4". It sets the nested list's
         * visibility and the control icon from item.rvVisible and attaches the click drill-down.
         * Last, it replaces the icon for rows that navigate rather than expand.
         */
        override fun convert(helper: BaseViewHolder?, item: SelectStatisticalReportForm?) {
            if (helper != null && item != null) {
                // The holder is kept out of recycling so that the nested adapter and visibility,
                // set later in a network callback, stay on the row whose item asked for them.
                helper.setIsRecyclable(false)
                var rvData = helper.getView<RecyclerView>(R.id.rv_data)
                // Vehicle-scoped lists label rows by time; every other list labels them by name.
                if (!Utils.isNullAndT(adapterVehicleId)) {
                    helper.setText(R.id.tv_content, item.time)
                } else {
                    helper.setText(R.id.tv_content, item.name)
                }
                // setGone with false hides the view, so these three count cells disappear for
                // roleType "4".
                if(MateApplication.roleType == "4"){
                    helper.setGone(R.id.tv_motame, false)
                    helper.setGone(R.id.tv_wcj, false)
                    helper.setGone(R.id.tv_qt, false)
                }

                // rvVisible drives both the nested list's visibility and the open or closed icon,
                // so a rebind restores the expanded state stored on the item.
                helper.setText(R.id.tv_motame, item.numberOfVehicles.toString())
                    .setText(R.id.tv_ycj, item.vehicleInspect.toString())
                    .setText(R.id.tv_wcj, item.noVehicleInspect.toString())
                    .setText(R.id.tv_wfj, item.nOReVehicleInspect.toString())
                    .setText(R.id.tv_zxl, item.repair.toString())
                    .setText(R.id.tv_qt, item.other.toString())
                    .setGone(R.id.rv_data, item.rvVisible)
                    .setBackgroundRes(
                        R.id.tv_control,
                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                    )

                    .setOnClickListener(R.id.bg_control) {
                        // The total row does nothing on click.
                        if (item.time == "合计" || item.name == "合计") {
                        } else {
                            // Debounce local to this adapter: a click within 1000 ms of the last
                            // accepted one is dropped.
                            if (fastClick()) {

                                // Vehicle scope. A day view opens details for the date in the bar,
                                // a month view opens them for the row's time, and a year view
                                // expands at level 1 or opens details at deeper levels.
                                if (!Utils.isNullAndT(adapterVehicleId)) {  //是否点击车号(level = 2)
                                    if (dateType == 1) {
                                        //点击日期 查看详情
                                        val intent = Intent(mContext, InspectStatsDetailsActivity::class.java)
                                        intent.putExtra("issusTime", textview_date.text.toString())
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("vehicleId", adapterVehicleId)
                                        intent.putExtra("name", name)
                                        mContext.startActivity(intent)
                                    } else if (dateType == 2) {
                                        //查看详情
                                        val intent = Intent(mContext, InspectStatsDetailsActivity::class.java)
                                        intent.putExtra("issusTime", item.time)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("vehicleId", adapterVehicleId)
                                        intent.putExtra("name", name)
                                        mContext.startActivity(intent)

                                    } else {
                                        // At level 1 of a year view, the first click fetches with
                                        // time type "2" and the row's time for the same vehicle,
                                        // so getNetOk uses the driver endpoint. The nested adapter
                                        // gets level + 1, so its rows open details instead of
                                        // expanding again.
                                        if (level == 1) { //是否是点击车队(level = 1)
                                            //去请求
                                            if (item.mData.isNullOrEmpty()) {
                                                getNetOk(
                                                    "2",
                                                    item.time,
                                                    adapterDeptId,
                                                    adapterVehicleId,
                                                    object : GetNetOkListener {
                                                        override fun OnReault(listData: MutableList<SelectStatisticalReportForm>?) {
                                                            // The result is cached on the item, so later clicks
                                                            // toggle rvVisible instead of reloading.
                                                            item.mData = listData!!
                                                            val mAdapter = MyAdapter1(
                                                                dateType,
                                                                adapterDeptId,
                                                                adapterVehicleId
                                                            )
                                                            mAdapter.textview_date = textview_date
                                                            mAdapter.level = level + 1
                                                            mAdapter.name = name
                                                            rvData.layoutManager = LinearLayoutManager(
                                                                mContext,
                                                                RecyclerView.VERTICAL,
                                                                false
                                                            )
                                                            rvData.adapter = mAdapter
                                                            mAdapter.setNewData(item.mData)
                                                            item.rvVisible = true
                                                            // helper still belongs to this row because the
                                                            // holder is not recyclable. The nested list is shown
                                                            // and the icon set to its expanded form.
                                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                                                .setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                                )
                                                        }
                                                    })
                                            } else {
                                                item.rvVisible = !item.rvVisible
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                    .setBackgroundRes(
                                                        R.id.tv_control,
                                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                    )
                                            }
                                        } else { //level = > 2
                                            //查看当前车号详情
                                            val intent = Intent(mContext, InspectStatsDetailsActivity::class.java)
                                            intent.putExtra("issusTime", item.time)
                                            intent.putExtra("deptId", adapterDeptId)
                                            intent.putExtra("vehicleId", adapterVehicleId)
                                            intent.putExtra("name", name)
                                            mContext.startActivity(intent)

                                        }
                                    }

                                } else {    //点击是车队(level = 1)
                                    // Department scope, where rows are vehicles. A day view opens
                                    // details for the row's vehicle on the bar's date, titled with
                                    // vehicleNumName; month and year views expand into that
                                    // vehicle's list.
                                    if (!Utils.isNullAndT(adapterDeptId)) {
                                        if (dateType == 1) {  //如果是日
                                            //查看当前车号某一天车检统计表详情
                                            val intent = Intent(mContext, InspectStatsDetailsActivity::class.java)
                                            intent.putExtra("issusTime", textview_date.text.toString())
                                            intent.putExtra("deptId", adapterDeptId)
                                            intent.putExtra("vehicleId", item.vehicleId)
                                            intent.putExtra("name", item.vehicleNumName)
                                            mContext.startActivity(intent)
                                        } else {  //如果不是日
                                            if (item.mData.isNullOrEmpty()) {
                                                // Fetches with the current dateType and the bar's
                                                // date for item.vehicleId, so getNetOk picks the
                                                // driver endpoint. The nested adapter is
                                                // vehicle-scoped at the default level 1, so in a
                                                // year view its rows can expand once more.
                                                getNetOk(
                                                    dateType.toString(),
                                                    textview_date.text.toString(),
                                                    adapterDeptId,
                                                    item.vehicleId,
                                                    object : GetNetOkListener {
                                                        override fun OnReault(listData: MutableList<SelectStatisticalReportForm>?) {
                                                            item.mData = listData!!
                                                            val mAdapter = MyAdapter1(
                                                                dateType,
                                                                adapterDeptId, item.vehicleId
                                                            )
                                                            mAdapter.textview_date = textview_date
                                                            mAdapter.name = item.vehicleNumName
                                                            rvData.layoutManager = LinearLayoutManager(
                                                                mContext,
                                                                RecyclerView.VERTICAL,
                                                                false
                                                            )
                                                            rvData.adapter = mAdapter
                                                            mAdapter.setNewData(item.mData)
                                                            item.rvVisible = true
                                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                                                .setBackgroundRes(
                                                                    R.id.tv_control,
                                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                                )
                                                        }
                                                    })
                                            } else {
                                                item.rvVisible = !item.rvVisible
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                    .setBackgroundRes(
                                                        R.id.tv_control,
                                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                    )
                                            }
                                        }
                                    } else {
                                        // No scope, where rows are departments. Expanding fetches
                                        // with item.deptId only, so getNetOk uses the captain
                                        // endpoint, and the nested adapter becomes
                                        // department-scoped, which gives its rows the vehicle
                                        // behaviour above.
                                        if (item.mData.isNullOrEmpty()) {
                                            getNetOk(
                                                dateType.toString(),
                                                textview_date.text.toString(),
                                                item.deptId,
                                                null,
                                                object : GetNetOkListener {
                                                    override fun OnReault(listData: MutableList<SelectStatisticalReportForm>?) {
                                                        item.mData = listData!!
                                                        val mAdapter = MyAdapter1(
                                                            dateType,
                                                            item.deptId, null
                                                        )
                                                        mAdapter.textview_date = textview_date
                                                        rvData.layoutManager = LinearLayoutManager(
                                                            mContext,
                                                            RecyclerView.VERTICAL,
                                                            false
                                                        )
                                                        rvData.adapter = mAdapter
                                                        mAdapter.setNewData(item.mData)
                                                        item.rvVisible = true
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                            .setBackgroundRes(
                                                                R.id.tv_control,
                                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                            )
                                                    }
                                                })
                                        } else {
                                            item.rvVisible = !item.rvVisible
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                                .setBackgroundRes(
                                                    R.id.tv_control,
                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )
                                        }
                                    }
                                }
                            }
                        }
                    }

                // Rows that navigate instead of expanding get the right arrow: every
                // vehicle-scoped row except in a year view at level 1, and department-scoped rows
                // in a day view. This runs after the chain above, so it replaces the open or
                // closed icon.
                if (!Utils.isNullAndT(adapterVehicleId)) {
                    if (dateType == 1) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    } else if (dateType == 2) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    } else {
                        if (level == 1) {
                        } else {
                            helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                        }
                    }
                } else if (!Utils.isNullAndT(adapterDeptId)) {
                    if (dateType == 1) {
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    }
                }
                // The total row's control gets a colour resource as its background instead of an
                // icon.
                if (item.name != null && item.name == "合计") {
                    helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                }

            }
        }

        /**
         * Shared by all rows of one adapter instance; each nested adapter keeps its own timestamp.
         */
        var lastClick: Long = 0
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }

        /**
         * Builds the query from the arguments, chooses the endpoint from the ids that are
         * non-null, runs the GET with the common headers, and calls listListener only for a parsed
         * response whose code is 200.
         */
        fun getNetOk(
            type: String,
            violationDate: String?,
            deptId: String?,
            vehicleId: String?,
            listListener: GetNetOkListener
        ) {
            // The progress dialog opened here is closed on both failure and response.
            UtilsKotlin.showProgressDialog(mContext)
            var url = LuYunServiceApi.BASE_URL + "/blade-safe/inspectVehicle/selectForAppAdmin1"

            val map: HashMap<String, Any> = HashMap()
            map["timeTypes"] = type
            // issusTime is sent only when a date is given.
            if (violationDate != null) {
                map["issusTime"] = violationDate!!
            }
            //deptId vehicleid 不存在 为登录用户
            if (deptId != null) {
                // Uses plain null checks: a deptId switches to getForCaptain, and a vehicleId,
                // checked last, overrides that with getForDriver. For example, deptId set and
                // vehicleId null gives getForCaptain with timeTypes, issusTime and deptId; with
                // both set it gives getForDriver carrying both ids.
                url = LuYunServiceApi.BASE_URL + "/blade-safe/inspectVehicle/getForCaptain"
                map["deptId"] = deptId
            }
            if (vehicleId != null) {
                url = LuYunServiceApi.BASE_URL + "/blade-safe/inspectVehicle/getForDriver"
                map["vehicleId"] = vehicleId
            }

            OkhttpUtil.okHttpGet(
                url,
                map,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    // A failed request only logs and closes the dialog. No callback fires, so the
                    // clicked row stays as it was.
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", e.message.toString())
                        UtilsKotlin.dismissProgressDialog()
                    }

                    override fun onResponse(response: String) {
                        Log.d("----onResponse----", response)
                        UtilsKotlin.dismissProgressDialog()
                        try {
                            var gson: Gson = Gson()
                            var nisln =
                                gson.fromJson<NewInspectStatsList_New>(
                                    response,
                                    NewInspectStatsList_New::class.java
                                )
                            // component1 is used as the payload and component2 as the status code;
                            // any code other than 200 skips the callback.
                            var isln = nisln.component1()
                            if (nisln.component2().toInt().equals(200)) {
                                // For vehicle queries each row's time is copied into name, so
                                // checks on name, such as the total-row test, see the time value.
                                if (!Utils.isNullAndT(vehicleId)) {
                                    for (item in isln.selectStatisticalReportForms){
                                        item.name = item.time
                                    }
                                } else if (Utils.isNullAndT(deptId)) {
                                    for (item in isln.selectStatisticalReportForms){
                                    }
                                }
                                listListener.OnReault(isln.selectStatisticalReportForms)
                            }
                            Log.e("weeddeqdw", isln.selectStatisticalReportForms.size.toString())
                        } catch (e: Exception) {
                            // Any exception from parsing or from the listener ends up here and is
                            // dropped, so a malformed body ends with no callback.
                            e.message
                        }
                    }
                })
        }

        /**
         * 数据列表回调
         */
        interface GetNetOkListener {
            /**
             * Receives the fetched rows. The adapter's implementations cache them on the clicked
             * item and attach a nested adapter.
             */
            fun OnReault(listData: MutableList<SelectStatisticalReportForm>?)
        }
    }

    /**
     * Supplies the layout whose synthetic views initView and initData use.
     */
    override fun getContentView(): Int = R.layout.fragment_inspect_stats_new1
    /**
     * Names InspectViewModel as the view-model class, matching the type parameter given to
     * XBaseFragment.
     */
    override fun providerVMClass(): Class<InspectViewModel>? = InspectViewModel::class.java

}
