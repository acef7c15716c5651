/*
 * Shows vehicle-inspection statistics in a list whose header holds a grouped or single bar chart,
 * a ring pie chart, count labels and a vehicle/driver block, and whose rows are inspection records
 * or per-vehicle inspection entries. onResume asks the view model for the main data using
 * mDateType, deptId and vehicleId, and the observer in startObserve stores the result in
 * mInspectData, reshapes the header in initUI, and fills the title, counts, top block and charts
 * for the current selectType. A result with a vehicleId switches the header to a single-vehicle
 * layout, may move the header onto InspectMyAdapter, and pages records through
 * checkProessInspectMainList with current and size; a result without one shows department-wide
 * charts. The header view fields are lateinit and only bindView assigns them, so initView must run
 * before any data arrives. Role "4" hides the "all" tab, the bottom block and the repair and other
 * series.
 */
package com.norverex.assistant.mp.ui.home.inspect.fragments

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.Histogram7
import com.norverex.assistant.mp.data.datas.InspectList
import com.norverex.assistant.mp.data.datas.InspectMainData
import com.norverex.assistant.mp.data.datas.InspectType1
import com.norverex.assistant.mp.data.datas.Msg1
import com.norverex.assistant.mp.data.datas.Record17
import com.norverex.assistant.mp.data.datas.VehicleInspectAdministration12
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.inspect.basicConfigBarChart
import com.norverex.assistant.mp.ui.home.inspect.basicConfigPieChart11
import com.norverex.assistant.mp.ui.home.inspect.basicConfigSingleBarChart
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectByDriverActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMainActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgDetailActivity1
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgDetailActivity2
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectStatsActivityNew
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.NoDataPieChart
import com.norverex.assistant.mp.util.view.chart.MyPieChartRenderer
import java.util.ArrayList
import kotlin.properties.Delegates
import org.jetbrains.anko.support.v4.startActivity

class InspectFragmentMain : XBaseFragment<InspectViewModel>() {

    /**
     * Set by setBundleData, then overwritten by every main-data result; it is sent with the main
     * and list requests and passed on to the stats screen.
     */
    private var deptId: String? = null
    /**
     * This field and the other view fields down to textview_inspect, plus barchart, piechart,
     * title_name and the radio buttons, are assigned only in bindView. Reading any of them before
     * initView has run throws UninitializedPropertyAccessException.
     */
    lateinit var tv_gsbh: TextView
    lateinit var tv_cph: TextView
    lateinit var tv_jsy: TextView
    lateinit var tv_phone: TextView
    lateinit var tv_pccs: TextView
    lateinit var tv_yj: TextView
    lateinit var tv_wj: TextView
    lateinit var tv_qt: TextView
    lateinit var tv_wfj: TextView
    lateinit var tv_xl: TextView
    lateinit var ll_bottom: LinearLayout
    lateinit var ll_barchart: LinearLayout
    lateinit var ll_piechart: LinearLayout
    lateinit var driver_title_linear: LinearLayout
    lateinit var ti_l: TextView
    lateinit var textview_stats: TextView
    lateinit var textview_inspect: TextView

    /**
     * Chart tab that initChartData last drew: 0 for all, then 1, 2, and any other value maps to
     * inspectType3. It is kept so that each new main result redraws the same tab.
     */
    var selectType = 0
    lateinit var barchart: BarChart
    lateinit var piechart: NoDataPieChart
    lateinit var title_name: TextView
    lateinit var rb_qb: RadioButton
    lateinit var rb_ccj: RadioButton
    lateinit var rb_xcj: RadioButton
    lateinit var rb_scj: RadioButton
    var level = 1
    /**
     * Page size for the record list. A page that returns fewer rows than this ends load-more.
     */
    var size = 10
    /**
     * One-based. Reset to 1 before the first list request, advanced by the list observer after
     * each page, and read by errMsg to tell a load-more failure from a first-load failure.
     */
    var current = 1//当前页
    /**
     * Sent as a string with both requests. A value other than 1 makes a single-vehicle result load
     * the record list, and it also lets textview_inspect show when a vehicle is set.
     */
    var mDateType = 1
    @JvmField
    var vehicleId: String? = null
    private var name: String? = null

    /**
     * Takes effect for the next onResume request, so it has to be called before the fragment
     * resumes to shape the first load.
     */
    fun setBundleData(dateType: Int, deptId: String?, vehicleId: String?, name: String?) {
        this.mDateType = dateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name
    }

    override fun getContentView(): Int {
        return R.layout.fragment_monitor_main_new
    }

    override fun initData() {
    }

    /**
     * Assigned only when the host is InspectMainActivity; reading it before then throws
     * IllegalStateException from Delegates.notNull.
     */
    var topDateAreaViews: Array<TextView> by Delegates.notNull()
    override fun startObserve() {
        // Order matters. vehicleId and deptId are copied before initUI because initUI may fire the
        // list request with them. initUI runs before the setters because it may rebind the view
        // fields to the moved header. mInspectData is stored before initChartData because that
        // method reads it.
        mViewModel.mInspectMainData_New.observe(this) {
            dismissProgressDialog()
            this.vehicleId = it.vehicleId
            this.deptId = it.deptId
            initUI(it)
            mInspectData = it
            setTitle(it)
            initChartData(selectType)
            setCJGL(it.vehicleInspectAdministration)
//            设置头部信息
            if (!Utils.isNullAndT(it.msg)) {
                // The top block is only overwritten when Utils.isNullAndT does not flag msg, so an
                // absent msg leaves the previous plate, driver and phone text in place.
                setTopData(it.msg)
            }
            //查询子菜单
            CacheDataUtilsKotlin.getChildMenuDataIsHave("inspect_stats", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                // The stats link becomes visible only when the cached menu has the key, and its
                // text is set to the returned name either way. Nothing here hides it again.
                override fun OnReault(have: Boolean, name: String?) {
                    if (have) {
                        textview_stats.visibility = View.VISIBLE
                    }
                    textview_stats.text = name
                }
            })

            //查询子菜单
            CacheDataUtilsKotlin.getChildMenuDataIsHave("inspect_car_inspect", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                override fun OnReault(have: Boolean, name: String?) {
                    if (have) {
                        // The inspect link is shown only if the menu entry exists and either no
                        // vehicle is selected or the date type is not 1. For example, a set
                        // vehicleId with mDateType 1 leaves its visibility unchanged.
                        if (Utils.isNullAndT(vehicleId) || mDateType != 1) {
                            textview_inspect.visibility = View.VISIBLE
                        }
                    }
                    textview_inspect.text = name
                }
            })
        }
        mViewModel.mInspectRecordListData.observe(this) {
            // Page 1 replaces the rows and later pages append. A page of 7 with size 10 calls
            // loadMoreEnd, while a full page of 10 calls loadMoreComplete. current is advanced in
            // both cases, so the next request asks for the following page.
            if (current == 1) {
                mAdapter.setNewData(it.records)
            } else {
                mAdapter.addData(it.records)
            }
            if (it.records.size < size) {
                mAdapter.loadMoreEnd(false)
            } else {
                mAdapter.loadMoreComplete()
            }
            current++
        }
        //获取初始化数据 和 获取flow检验参数
        mViewModel.mapInitValues.observe(this) {
            dismissProgressDialog()
            if (it.mSecurityChepaiBean.isEmpty()) {
                showToastMessage("没有派车单")
                return@observe
            }
            startActivity<InspectByDriverActivity>("vehicleId" to vehicleId, "vehicleTimePeriodType" to -1)
        }

        // When current is above 1, a failure belongs to a load-more page, so the adapter is told
        // the load failed and can offer a retry. A null message closes the dialog without a toast.
        mViewModel.errMsg.observe(this, Observer { msg ->
            dismissProgressDialog()
            if (current > 1) mAdapter.loadMoreFail()
            msg?.let {
                showToastMessage(msg)
            }
        })

    }

    /**
     * Latest main result. It stays null until the first response, and initChartData draws nothing
     * while it is null.
     */
    var mInspectData: InspectMainData? = null
    /**
     * Both fields are filled by setTopData and read in InspectMyAdapter clicks to pass the plate
     * values to InspectByDriverActivity. They stay empty strings if no msg has arrived.
     */
    var vehicleNum = ""
    var vehicleNumName = ""
    private fun initUI(mCheckProessInspectBean: InspectMainData) {
        // Only hides the block; nothing in this class shows it again for other roles.
        if (MateApplication.roleType.equals("4")) {
            ll_bottom.visibility = View.GONE
        }
        // A result carrying a vehicleId gets the single-vehicle layout with the detail title.
        // Without one, the pie chart and department title are shown.
        if (!Utils.isNullAndT(mCheckProessInspectBean.vehicleId)) {
            ll_piechart.visibility = View.GONE
            driver_title_linear.visibility = View.VISIBLE
            ti_l.visibility = View.GONE
            title_name.text = "车检详情"
            // With inspection rows, the list is switched to mInspectMyAdapter, and the header
            // bound in initView is moved over to it once.
            if (mCheckProessInspectBean.inspectList != null && !mCheckProessInspectBean.inspectList.isEmpty()) {
                view!!.findViewById<RecyclerView>(R.id.rv_data).adapter = mInspectMyAdapter
                mInspectMyAdapter.setNewData(mCheckProessInspectBean.inspectList)
                if (mInspectMyAdapter.headerLayoutCount == 0) {
                    // Child 0 of mAdapter's header container is the view added in initView. It is
                    // removed from mAdapter before being added to mInspectMyAdapter because an
                    // Android view can have only one parent.
                    var headerView = mAdapter.headerLayout.getChildAt(0)
                    mAdapter.removeHeaderView(headerView)
                    mInspectMyAdapter.addHeaderView(headerView)
                    // bindView keeps every lateinit view field on this moved header, so setTopData,
                    // setCJGL and the chart setters that follow write into the visible header.
                    bindView(headerView)
                }
            }

            // For date types other than 1, the list restarts at page 1 and load-more is wired to
            // fetch further pages with the same method.
            if (mDateType != 1) {
                current = 1
                checkProessInspectMainList()
                mAdapter.setOnLoadMoreListener({ checkProessInspectMainList() }, view!!.findViewById<RecyclerView>(R.id.rv_data))
            }
        } else {
            // With height 0 and weight 1 each, the bar and pie containers split the free height of
            // their vertical parent equally.
            ll_piechart.visibility = View.VISIBLE
            driver_title_linear.visibility = View.GONE
            ti_l.visibility = View.VISIBLE
            title_name.text = "车检统计"
            val params = ll_barchart.layoutParams as LinearLayout.LayoutParams
            params.height = 0
            params.weight = 1.0f
            ll_barchart.layoutParams = params

            val params1 = ll_piechart.layoutParams as LinearLayout.LayoutParams
            params1.height = 0
            params1.weight = 1.0f
            ll_piechart.layoutParams = params1
        }
    }

    /**
     * The vehicle id is stored as tv_cph's tag, and the plate values are kept in fields for later
     * driver-screen launches.
     */
    private fun setTopData(msg: Msg1) {
        tv_cph.text = msg.vehicleNum.toString()
        tv_cph.tag = msg.vehicleId
        tv_gsbh.text = msg.vehicleNumName.toString()
        tv_jsy.text = msg.realName.toString()
        tv_phone.text = msg.phone.toString()
        vehicleNumName = msg.vehicleNumName
        vehicleNum = msg.vehicleNum
    }

    override fun providerVMClass(): Class<InspectViewModel> {
        return InspectViewModel::class.java
    }

    /**
     * Binds Record17 rows. inspectType 1 to 5 each pick a label, and any other value, including 6,
     * falls through to the last label. Row clicks are handled in initView.
     */
    class MyAdapter : BaseQuickAdapter<Record17, BaseViewHolder>(R.layout.item_inspect_approval) {
        override fun convert(helper: BaseViewHolder?, item: Record17?) {
            if (helper == null || item == null) {
                return
            }
            helper.setText(R.id.textview_cjcs, "车检项目")
                .setText(
                    2131363993,
                    if (item.inspectType == 1) {
                        "出车检"
                    } else if (item.inspectType == 2) {
                        "行车检"
                    } else if (item.inspectType == 3) {
                        "收车检"
                    } else if (item.inspectType == 4) {
                        "出车检复检"
                    } else if (item.inspectType == 5) {
                        "行车检复检"
                    } else {
                        "收车检复检"
                    }
                )
                .setText(R.id.tv_fqr, "创建时间：")
                .setText(2131364004, item.applyTime)
                .setText(R.id.text_view_number, "车检流程" + item.orderNo)
        }
    }

    /**
     * Declared inner so convert can read the fragment's vehicleNum and vehicleNumName at click
     * time.
     */
    inner class InspectMyAdapter :
        BaseQuickAdapter<InspectList, BaseViewHolder>(R.layout.item_inspect_driver_bottom) {
        override fun convert(helper: BaseViewHolder?, item: InspectList?) {
            if (helper == null || item == null) {
                return
            }
            // With BaseViewHolder.setGone, true shows the view and false removes it. Only period
            // type 0 rows show the driver line, and other types hide it.
            if (item.vehicleTimePeriodType == 0) {
                helper.setText(2131364781, "驾驶员：" + item.driver)
                    .setGone(2131364781, true)
            } else {
                helper.setGone(2131364781, false)
            }
            // flag 0 colours the status text blue, 1 gray, and 2 or any other value white. The
            // click below acts only for flag 0 and ignores the rest.
            helper
                .setTextColor(
                    R.id.text_flog,
                    if (item.flag == 0) ContextCompat.getColor(mContext, R.color.textColorBlue) else if (item.flag == 1) ContextCompat.getColor(
                        mContext,
                        R.color.textColorGray
                    ) else if (item.flag == 2) ContextCompat.getColor(
                        mContext,
                        R.color.white
                    ) else ContextCompat.getColor(mContext, R.color.white)
                )
                .setText(2131365086, item.inspectTypeName)
                .setText(R.id.tv_inspect_time, "车检时间：" + item.time)
                .setText(R.id.tv_zt, "状态：" + item.status)
                .setOnClickListener(2131362957) {
                    if (item.flag == 0) {
                        val intent = Intent(mContext, InspectByDriverActivity::class.java)
                        intent.putExtra("depatchVehicleId", item.depatchVehicleId)
                        intent.putExtra("vehicleId", item.vehicleId)
                        intent.putExtra("vehicleNo", vehicleNum)
                        intent.putExtra("vehicleNum", vehicleNumName)
                        intent.putExtra("inspectType", item.inspectType)
                        intent.putExtra("vehicleTimePeriodType", item.vehicleTimePeriodType)
                        intent.putExtra("vehicleTimePeriodId", item.vehicleTimePeriodId)
                        mContext.startActivity(intent)
                    }
                }
        }
    }

    /**
     * Requests page current with size rows. Only the list observer advances current, so two calls
     * made before a response ask for the same page.
     */
    fun checkProessInspectMainList() {
        mViewModel.checkProessInspectMainList(
            mDateType.toString(),
            deptId,
            vehicleId,
            current,
            size
        )
    }


    /**
     * Both adapters are created with the fragment. mAdapter owns the header until initUI moves it
     * to mInspectMyAdapter.
     */
    var mAdapter = MyAdapter()
    var mInspectMyAdapter = InspectMyAdapter()
    /**
     * The header is inflated, added and bound before any listener is set on its views, because
     * those listeners use the fields bindView assigns.
     */
    override fun initView() {
        onResumeInitData = true
        view!!.findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        var headerView = getHeaderView()
        this.mAdapter.addHeaderView(headerView)
        bindView(headerView)
        if (activity is InspectMainActivity) {
            topDateAreaViews = (activity as InspectMainActivity).getTopDateAreaViews()
        }

        // Shows the dialog and requests the initial map values. The mapInitValues observer closes
        // it and decides whether to navigate.
        textview_inspect.setOnClickListener {
            showProgressDialog()
            mViewModel.getAllMapValuesAndFlowParams(null)
        }
        textview_stats.setOnClickListener {
            // A driver with no bound vehicle gets the unbound-vehicle toast and no navigation, the
            // same check onResume makes.
            if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
                showToastMessage("暂未绑定车辆")
                return@setOnClickListener
            }
            // The title is name followed by the stats suffix, with an empty prefix when name is
            // null.
            startActivity<InspectStatsActivityNew>(
                "vehicleId" to vehicleId,
                "deptId" to deptId,
                "level" to 1,
                "name" to name,
                "title" to (if (name == null) "" else name) + "车检统计",
                "dateType" to 1,
                "dateTypeNew" to mDateType,
                "dateTime" to ""
            )
        }
        Utils.setBarChartNodata(barchart)
        Utils.setPieChartNodata(piechart)
        // Captain and admin rows, compared as strings against UserType, open
        // InspectMsgDetailActivity2, and all other rows open InspectMsgDetailActivity1. A null
        // item is ignored.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            if (item == null) {
                return@setOnItemClickListener
            }
            val id = item.id
            val userType = item.userType
            if (userType == UserType.CAPTAIN.toString() || userType == UserType.ADMIN.toString()) {
                startActivity<InspectMsgDetailActivity2>(
                    "businessId" to id,
                    "isMy" to "yes"
                )
            } else {
                startActivity<InspectMsgDetailActivity1>(
                    "businessId" to id,
                    "isMy" to "yes"
                )
            }
        }
        // Each radio button redraws the charts for its tab and records it in selectType.
        rb_qb.setOnClickListener { initChartData(0) }
        rb_ccj.setOnClickListener { initChartData(1) }
        rb_xcj.setOnClickListener { initChartData(2) }
        rb_scj.setOnClickListener { initChartData(3) }

        // Role "4" starts on tab 1 and hides the "all" tab. At this point mInspectData is still
        // null, so initChartData(1) only records selectType = 1 and the first result draws tab 1.
        if (MateApplication.roleType.equals("4")) {
            initChartData(1)
            rb_qb.visibility = View.GONE
            rb_ccj.isChecked = true
        }
    }

    /**
     * Points every lateinit view field at the given header. It is called from initView and again
     * when the header moves, so later setters write into whichever header is attached.
     */
    fun bindView(headerView: View) {
        textview_inspect = headerView.findViewById(R.id.textview_inspect)
        textview_stats = headerView.findViewById(R.id.textview_stats)
        barchart = headerView.findViewById(R.id.barchart)
        piechart = headerView.findViewById(R.id.piechart)
        rb_qb = headerView.findViewById(R.id.rb_qb)
        rb_ccj = headerView.findViewById(R.id.rb_ccj)
        rb_xcj = headerView.findViewById(R.id.rb_xcj)
        rb_scj = headerView.findViewById(R.id.rb_scj)
        ll_piechart = headerView.findViewById(R.id.ll_piechart)
        driver_title_linear = headerView.findViewById(R.id.driver_title_linear)
        title_name = headerView.findViewById(R.id.title_name)
        ti_l = headerView.findViewById(R.id.ti_l)
        ll_barchart = headerView.findViewById(R.id.ll_barchart)
        tv_cph = headerView.findViewById(R.id.tv_cph)
        tv_gsbh = headerView.findViewById(R.id.tv_gsbh)
        tv_jsy = headerView.findViewById(R.id.tv_jsy)
        tv_phone = headerView.findViewById(R.id.tv_phone)
        tv_pccs = headerView.findViewById(R.id.tv_pccs)
        tv_yj = headerView.findViewById(R.id.tv_yj)
        tv_wj = headerView.findViewById(R.id.tv_wj)
        tv_wfj = headerView.findViewById(R.id.tv_wfj)
        tv_xl = headerView.findViewById(R.id.tv_xl)
        tv_qt = headerView.findViewById(R.id.tv_qt)
        ll_bottom = headerView.findViewById(R.id.ll_bottom)
    }

    /**
     * Draws one bar group per Histogram7, labelled by its name, and clears to the no-data state on
     * an empty list. Role "4" gets three series (vehicleInspect, nOReVehicleInspect, repair);
     * other roles get five. Each entry carries its Histogram7 as data for the selection listener
     * below.
     */
    fun setCJXXFX2(data: List<Histogram7>) {
        if (data.isEmpty()) {
            barchart.data = null
            Utils.setBarChartNodata(barchart)
            barchart.invalidate()
            return
        }

        var barEntries = ArrayList<ArrayList<BarEntry>>()

        var val1: ArrayList<BarEntry> = ArrayList()
        var val2: ArrayList<BarEntry> = ArrayList()
        var val3: ArrayList<BarEntry> = ArrayList()
        var val4: ArrayList<BarEntry> = ArrayList()
        var val5: ArrayList<BarEntry> = ArrayList()
        // Every label slot is pre-filled with an empty string, so none stays null.
        val mRangeString: Array<String?> = arrayOfNulls(data.size)
        for (i in mRangeString.indices)
            mRangeString[i] = ""

        if (MateApplication.roleType.equals("4")) {
            barEntries.add(val1)
            barEntries.add(val3)
            barEntries.add(val4)
            for (i in data.indices) {
                mRangeString[i] = data[i].name ?: ""

                // A null or -1 count is drawn as 0. For example, index 2 with vehicleInspect -1
                // and repair 4 yields entries (2, 0) and (2, 4).
                if (Utils.isNull(data[i].vehicleInspect) || data[i].vehicleInspect == -1) {
                    val1.add(BarEntry(i.toFloat(), 0.toFloat(), data[i]))
                } else {
                    val1.add(BarEntry(i.toFloat(), data[i].vehicleInspect.toFloat(), data[i]))
                }

                if (Utils.isNull(data[i].nOReVehicleInspect) || data[i].nOReVehicleInspect == -1) {
                    val3.add(BarEntry(i.toFloat(), 0.toFloat(), data[i]))//写0
                } else {
                    val3.add(
                        BarEntry(
                            i.toFloat(),
                            data[i].nOReVehicleInspect.toFloat(),
                            data[i]
                        )
                    )
                }
                if (Utils.isNull(data[i].repair) || data[i].repair == -1) {
                    val4.add(BarEntry(i.toFloat(), 0.toFloat(), data[i]))//写0
                } else {
                    val4.add(BarEntry(i.toFloat(), data[i].repair.toFloat(), data[i]))
                }
            }
        } else {
            barEntries.add(val1)
            barEntries.add(val2)
            barEntries.add(val3)
            barEntries.add(val4)
            barEntries.add(val5)
            for (i in data.indices) {
                mRangeString[i] = data[i].name ?: ""
                if (Utils.isNull(data[i].vehicleInspect) || data[i].vehicleInspect == -1) {
                    val1.add(BarEntry(i.toFloat(), 0.toFloat(), data[i]))
                } else {
                    val1.add(BarEntry(i.toFloat(), data[i].vehicleInspect.toFloat(), data[i]))
                }
                if (Utils.isNull(data[i].noVehicleInspect) || data[i].noVehicleInspect == -1) {
                    val2.add(BarEntry(i.toFloat(), 0.toFloat(), data[i]))
                } else {
                    val2.add(BarEntry(i.toFloat(), data[i].noVehicleInspect.toFloat(), data[i]))
                }
                if (Utils.isNull(data[i].nOReVehicleInspect) || data[i].nOReVehicleInspect == -1) {
                    val3.add(BarEntry(i.toFloat(), 0.toFloat(), data[i]))//写0
                } else {
                    val3.add(
                        BarEntry(
                            i.toFloat(),
                            data[i].nOReVehicleInspect.toFloat(),
                            data[i]
                        )
                    )
                }
                if (Utils.isNull(data[i].repair) || data[i].repair == -1) {
                    val4.add(BarEntry(i.toFloat(), 0.toFloat(), data[i]))//写0
                } else {
                    val4.add(BarEntry(i.toFloat(), data[i].repair.toFloat(), data[i]))
                }
                if (Utils.isNull(data[i].other) || data[i].other == -1) {
                    val5.add(BarEntry(i.toFloat(), 0.toFloat(), data[i]))
                } else {
                    val5.add(BarEntry(i.toFloat(), data[i].other.toFloat(), data[i]))
                }
            }
        }
        // notifyDataSetChanged and invalidate follow the configuration so the chart recomputes and
        // redraws with the new entries.
        basicConfigBarChart(barchart, barEntries, mRangeString)
        barchart.notifyDataSetChanged()
        barchart.invalidate()

        // set a chart value selected listener
        if (!MateApplication.roleType.equals("4")) {
            barchart.setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (null != e) {
                        var x = e.x
                        var y = e.y
                        val icon = e.icon
                        var any = e.data
                        var data = e.data
                        LogUtils.d("-----------------------${data}")

                        // Proceeds only when fastClick(1) returns true. e.data is the Histogram7
                        // stored when the entry was built, null ids become empty strings, and
                        // navigation stops if Utils.isNull flags both.
                        if (fastClick(1)) {
                            val histogram7 = e.data as Histogram7
                            var deptId = histogram7.deptId ?: ""
                            var vehicleId = histogram7.vehicleId ?: ""
                            if (Utils.isNull(deptId) && Utils.isNull(vehicleId)) {
                                return
                            }
                            // The same mDateType is passed along, so the drilled-down screen
                            // covers the same period.
                            startActivity<InspectMainActivity>(
                                "vehicleId" to vehicleId,
                                "deptId" to deptId,
                                "name" to histogram7.name,
                                "dateType" to mDateType
                            )
                        }
                    }
                }

                override fun onNothingSelected() {

                }
            })
        }
    }


    /**
     * 更新数据
     */
    private fun setCJXXFX1(dataCJXXFX: List<Histogram7>) {
        // Single-vehicle chart with five fixed categories, read only from the first histogram
        // element and placed at x = 1 to 5. For example, vehicleInspect 3 and noVehicleInspect -1
        // give bars (1, 3) and (2, 0).
        if (dataCJXXFX.isEmpty()) {
            barchart.data = null
            Utils.setBarChartNodata(barchart)
            barchart.invalidate()
            return
        }

        var barEntries = ArrayList<BarEntry>()

        val mRangeString: Array<String?> = arrayOf("已检", "未检", "未复检", "维修", "其他")
        for (i in mRangeString.indices) {
            var value = 0f
            when (i) {
                0 -> {//已检
                    if (Utils.isNull(dataCJXXFX[0].vehicleInspect) || dataCJXXFX[0].vehicleInspect == -1) {
                        value = 0f
                    } else {
                        value = dataCJXXFX[0].vehicleInspect.toFloat()
                    }
                }
                1 -> {//未检
                    if (Utils.isNull(dataCJXXFX[0].noVehicleInspect) || dataCJXXFX[0].noVehicleInspect == -1) {
                        value = 0f
                    } else {
                        value = dataCJXXFX[0].noVehicleInspect.toFloat()
                    }
                }
                2 -> {//未复检
                    if (Utils.isNull(dataCJXXFX[0].nOReVehicleInspect) || dataCJXXFX[0].nOReVehicleInspect == -1) {
                        value = 0f
                    } else {
                        value = dataCJXXFX[0].nOReVehicleInspect.toFloat()
                    }
                }
                3 -> {//维修
                    if (Utils.isNull(dataCJXXFX[0].repair) || dataCJXXFX[0].repair == -1) {
                        value = 0f
                    } else {
                        value = dataCJXXFX[0].repair.toFloat()
                    }
                }
                4 -> {//其他
                    if (Utils.isNull(dataCJXXFX[0].other) || dataCJXXFX[0].other == -1) {
                        value = 0f
                    } else {
                        value = dataCJXXFX[0].other.toFloat()
                    }
                }
            }
            barEntries.add(BarEntry((i + 1).toFloat(), value))
        }
        basicConfigSingleBarChart(barchart, barEntries, mRangeString)
        barchart.notifyDataSetChanged()
        barchart.invalidate()
    }

    /**
     * A new MyPieChartRenderer is installed on every call. Slices are built only for non-zero
     * counts, so a count of 0 leaves no slice or legend entry.
     */
    private fun initRingPieChart(mInspectCJQKFXBean: InspectType1) {
        val piechartRender =
            MyPieChartRenderer(piechart, piechart.getAnimator(), piechart.getViewPortHandler())
        piechart.setDataRenderer(piechartRender)
        val datas = ArrayList<PieEntryElement2>()

        var yiJian = mInspectCJQKFXBean.vehicleInspect
        var weiJian = mInspectCJQKFXBean.noVehicleInspect
        var weiFuJian = mInspectCJQKFXBean.nOReVehicleInspect
        var xiuLi = mInspectCJQKFXBean.repair
        var qiTa = mInspectCJQKFXBean.other

        // The total differs by role. Role "4" sums only the first three counts, matching its
        // slices, while other roles sum all five. For example, for role "4", 5, 0 and 2 with
        // repair 3 gives a total of 7.
        var alarmCount = 0f
        alarmCount = if (MateApplication.roleType.equals("4")) {
            (yiJian + weiJian + weiFuJian).toFloat()
        } else {
            (yiJian + weiJian + weiFuJian + xiuLi + qiTa).toFloat()
        }


        // A zero total clears the chart only when it had data; if it was already empty, only the
        // invalidate below runs.
        if (0f == alarmCount) {
            if (null != piechart.data) {
                piechart.data = null
                Utils.setPieChartNodata(piechart)
            }
        } else {
            if (yiJian != 0) {
                datas.add(
                    PieEntryElement2(
                        "已检",
                        yiJian.toFloat(),
                        "" + yiJian,
                        R.color.c8f9dfd
                    )
                )
            }
            if (weiJian != 0) {
                datas.add(
                    PieEntryElement2(
                        "未检",
                        weiJian.toFloat(),
                        "" + weiJian,
                        R.color.cff646f
                    )
                )
            }
            if (weiFuJian != 0) {
                datas.add(
                    PieEntryElement2(
                        "未复检",
                        weiFuJian.toFloat(),
                        "" + weiFuJian,
                        R.color.c92cfea
                    )
                )
            }
            // Role "4" gets no repair or other slice, and its total leaves them out.
            if (!MateApplication.roleType.equals("4")) {
                if (xiuLi != 0) {
                    datas.add(
                        PieEntryElement2(
                            "修理",
                            xiuLi.toFloat(),
                            "" + xiuLi,
                            R.color.cffa200
                        )
                    )
                }
                if (qiTa != 0) {
                    datas.add(
                        PieEntryElement2(
                            "其他",
                            qiTa.toFloat(),
                            "" + qiTa,
                            R.color.c87c549
                        )
                    )
                }
            }

            basicConfigPieChart11(piechart, datas)
        }
        piechart.invalidate()
    }

    /**
     * Fills the six header counts, each followed by the vehicle unit suffix, from the
     * administration block of the main result.
     */
    private fun setCJGL(vehicleInspectAdministration: VehicleInspectAdministration12) {
        tv_pccs.text = vehicleInspectAdministration.numberOfVehicles.toString() + "辆"
        tv_yj.text = vehicleInspectAdministration.vehicleInspect.toString() + "辆"
        tv_wj.text = vehicleInspectAdministration.noVehicleInspect.toString() + "辆"
        tv_wfj.text = vehicleInspectAdministration.nOReVehicleInspect.toString() + "辆"
        tv_xl.text = vehicleInspectAdministration.repair.toString() + "辆"
        tv_qt.text = vehicleInspectAdministration.other.toString() + "辆"
    }

    /**
     * Records the tab first so later results reuse it. With no vehicleId it draws the pie and the
     * grouped bars; otherwise it draws the single-vehicle bars only. Tab 0 draws nothing for role
     * "4", and a missing type or histogram leaves the charts as they were.
     */
    fun initChartData(selectType: Int) {
        this.selectType = selectType
        if (Utils.isNullAndT(vehicleId)) {
            when (selectType) {
                0 -> {
                    if (MateApplication.roleType.equals("4")) {
                    } else {
                        mInspectData?.inspectType0?.let { basica1 ->
                            initRingPieChart(basica1)
                        }
                        mInspectData?.inspectType0?.let { basica1 ->
                            basica1.histogram?.let { basicAttendanceBeans ->
                                setCJXXFX2(basicAttendanceBeans)
                            }
                        }
                    }
                }
                1 -> {
                    mInspectData?.inspectType1?.let { basica1 ->
                        initRingPieChart(basica1)
                    }
                    mInspectData?.inspectType1?.let { basica1 ->
                        basica1.histogram?.let { basicAttendanceBeans ->
                            setCJXXFX2(basicAttendanceBeans)
                        }
                    }
                }
                2 -> {
                    mInspectData?.inspectType2?.let { basica1 ->
                        initRingPieChart(basica1)
                    }
                    mInspectData?.inspectType2?.let { basica1 ->
                        basica1.histogram?.let { basicAttendanceBeans ->
                            setCJXXFX2(basicAttendanceBeans)
                        }
                    }
                }
                else -> {
                    mInspectData?.inspectType3?.let { basica1 ->
                        initRingPieChart(basica1)
                    }
                    mInspectData?.inspectType3?.let { basica1 ->
                        basica1.histogram?.let { basicAttendanceBeans ->
                            setCJXXFX2(basicAttendanceBeans)
                        }
                    }
                }
            }
        } else {
            when (selectType) {
                0 -> {
                    if (MateApplication.roleType.equals("4")) {
                    } else {
                        mInspectData?.inspectType0?.let { basica1 ->
                            basica1.histogram?.let { basicAttendanceBeans ->
                                setCJXXFX1(basicAttendanceBeans)
                            }
                        }
                    }
                }
                1 -> {
                    mInspectData?.inspectType1?.let { basica1 ->
                        basica1.histogram?.let { basicAttendanceBeans ->
                            setCJXXFX1(basicAttendanceBeans)
                        }
                    }
                }
                2 -> {
                    mInspectData?.inspectType2?.let { basica1 ->
                        basica1.histogram?.let { basicAttendanceBeans ->
                            setCJXXFX1(basicAttendanceBeans)
                        }
                    }
                }
                else -> {
                    mInspectData?.inspectType3?.let { basica1 ->
                        basica1.histogram?.let { basicAttendanceBeans ->
                            setCJXXFX1(basicAttendanceBeans)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflated with a null root, so the view is not attached here and gets its layout params when
     * the adapter adds it as a header.
     */
    private fun getHeaderView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_inspect_main_top_view, null)
    }

    /**
     * Reloads the main data on every resume. The dialog shown here is closed by the main-data or
     * error observer, or right away when a driver has no bound vehicle.
     */
    override fun onResume() {
        super.onResume()
        showProgressDialog()
        if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
            showToastMessage("暂未绑定车辆")
            dismissProgressDialog()
        } else {
            mViewModel.checkProessInspectMain(mDateType.toString(), deptId, vehicleId)
        }
    }

    /**
     * Passes the result's day, month and year as strings to the host InspectMainActivity's title.
     */
    private fun setTitle(mInspectCJQKFXBean: InspectMainData) {
        (activity as InspectMainActivity).setTitleData(
            mInspectCJQKFXBean.day.toString(),
            mInspectCJQKFXBean.month.toString(),
            mInspectCJQKFXBean.year.toString()
        )
    }
}
