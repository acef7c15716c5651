/*
 * Shows the violation home screen: a RecyclerView whose header holds totals, a bar chart and a pie
 * chart, with violation records listed below. The host calls setBundleData to set the date type
 * and filters. initView then inflates the header and binds its views and clicks, initData asks
 * BreakRuleViewModel for stats, and startObserve renders each result through configUIData. A
 * result without a vehicleId gets the admin layout (pie, per-department bars, totals); one with a
 * vehicleId gets the driver layout (five-category bars, vehicle info, record list). Each result
 * overwrites the filter ids, so later stats and drill-down screens use the ids the server
 * returned.
 */
package com.norverex.assistant.mp.ui.home.breaks.fragments

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.BreakRulesHomeData
import com.norverex.assistant.mp.data.datas.Date221
import com.norverex.assistant.mp.data.datas.Histogramww
import com.norverex.assistant.mp.data.datas.Pie12
import com.norverex.assistant.mp.data.datas.Record322
import com.norverex.assistant.mp.data.datas.Test12
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.breaks.BreakRuleViewModel
import com.norverex.assistant.mp.ui.home.breaks.activities.BreakRuleStatsActivity
import com.norverex.assistant.mp.ui.home.breaks.activities.BreakRulesMainActivity
import com.norverex.assistant.mp.ui.home.breaks.basicConfigBarChart
import com.norverex.assistant.mp.ui.home.breaks.basicConfigSingleBarChart
import com.norverex.assistant.mp.ui.home.breaks.getBreakSortarray
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessDetailActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.medkit.StringUtil
import com.norverex.assistant.mp.util.view.NoDataPieChart
import kotlinx.android.synthetic.main.fragment_monitor_main_new.*
import kotlin.properties.Delegates
import org.jetbrains.anko.startActivity

/**
 * 违章 主页列表界面
 */
class BreakRulesMainFragment : XBaseFragment<BreakRuleViewModel>() {
    /**
     * Filter ids sent with the stats query. They are set by setBundleData, replaced by every
     * result in startObserve, and may be null before either happens.
     */
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var userId: String? = null
    private var name: String? = null
    /**
     * Only stores values and does not reload, so it must run before initData for queryIncomeList
     * to send these filters and date type.
     */
    fun setBundleData(dateType: Int, deptId: String?, vehicleId: String?,
                      userId: String?, name: String?){
        this.mDateType = dateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
    }

    /**
     * Inflates with a null parent, so the header gets its layout params when addHeaderView
     * attaches it to the adapter.
     */
    private fun getHeaderView(): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_break_rules_main, null)
        return view
    }

    override fun initView() {
        onResumeInitData = true
        rv_data.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        // A tap opens the detail screen with that record's id as instanceId; if getItem returns
        // null, nothing opens.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            item?.let {
                val id = item.id
                requireActivity().startActivity<BusinessProcessDetailActivity>(
                    "category" to "flow_6", "title" to "违章流程", "instanceId" to id)
            }
        }
        // The header must be added and every lateinit view bound here before any result arrives,
        // because configHomeData1 writes to these fields and a lateinit read before assignment
        // throws.
        val headView = getHeaderView()
        mAdapter.addHeaderView(headView)
        barchart = headView.findViewById(R.id.barchart)
        piechart = headView.findViewById(R.id.piechart)
        driver_title_linear = headView.findViewById(R.id.driver_title_linear)
        tv_cph = headView.findViewById(R.id.tv_cph)
        tv_gsbh = headView.findViewById(R.id.tv_gsbh)
        tv_jsy = headView.findViewById(R.id.tv_jsy)
        tv_phone = headView.findViewById(R.id.tv_phone)
        admin_title_linear = headView.findViewById(R.id.admin_title_linear)
        textview_breakrules_insert = headView.findViewById(R.id.textview_breakrules_insert)
        textview_break_one1 = headView.findViewById(R.id.textview_break_one1)
        textview_break_one  = headView.findViewById(R.id.textview_break_one)
        textview_break_two1 = headView.findViewById(R.id.textview_break_two1)
        textview_break_two  = headView.findViewById(R.id.textview_break_two)
        textview_break_three1 = headView.findViewById(R.id.textview_break_three1)
        textview_break_three  = headView.findViewById(R.id.textview_break_three)
        textview_break_four1  = headView.findViewById(R.id.textview_break_four1)
        textview_break_four   = headView.findViewById(R.id.textview_break_four)
        textview_break_five1  = headView.findViewById(R.id.textview_break_five1)
        textview_break_five   = headView.findViewById(R.id.textview_break_five)
        textview_break_six1   = headView.findViewById(R.id.textview_break_six1)
        textview_break_six    = headView.findViewById(R.id.textview_break_six)
        textview_stats = headView.findViewById(R.id.textview_stats)

        // The top date views are taken only from a BreakRulesMainActivity host. configHomeData1
        // relies on this, since reading the notNull delegate before it is assigned throws
        // IllegalStateException.
        activity.let {
                if(it is BreakRulesMainActivity){
                    topDateAreaViews = it.getTopDateAreaViews()
                }
        }
        // Drivers with no bound vehicle get a toast and nothing opens. Otherwise the stats screen
        // opens at level 1 with the current ids and mDateType; for example, name "A" gives the
        // title "A违章统计" and a null name gives only the suffix.
        textview_stats.setOnClickListener {
            if(getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
                showToastMessage("暂未绑定车辆")
                return@setOnClickListener
            }
            requireActivity().startActivity<BreakRuleStatsActivity>("vehicleId" to vehicleId
                , "deptId" to deptId, "level" to 1, "name" to "", "userId" to userId
                , "title" to ((if (name == null) "" else name) + "违章统计")
                , "dateType" to 1, "dateTypeNew" to mDateType, "dateTime" to "")
        }
        // Uses the same driver guard. The cache lookup for category "6" decides the extras: when
        // have is true the init screen opens without a process extra, otherwise with process 0.
        textview_breakrules_insert.setOnClickListener {
            if(getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
                showToastMessage("暂未绑定车辆")
                return@setOnClickListener
            }
            CacheDataUtilsKotlin.getContractSelectProcess(
                context, "6", object : CacheDataUtilsKotlin.SelectProcessListener {
                    override fun onReault(have: Boolean, category: String) {
                        if (have) {
                            requireActivity().startActivity<BusinessProcessInitActivity>(
                                "title" to "违章上报", "category" to "6"
                            )
                        } else {
                            requireActivity().startActivity<BusinessProcessInitActivity>(
                                "process" to 0, "title" to "违章上报", "category" to "6"
                            )
                        }
                    }
                })

        }
        initChart(barchart, piechart)
    }


    /**
     * Header views bound in initView; none of them may be used before initView has run.
     */
    lateinit var admin_title_linear: LinearLayout
    lateinit var driver_title_linear: LinearLayout
    lateinit var textview_breakrules_insert: TextView
    lateinit var textview_break_one1: TextView
    lateinit var textview_break_one: TextView
    lateinit var textview_stats     : TextView
    lateinit var textview_break_two1: TextView
    lateinit var textview_break_two: TextView
    lateinit var textview_break_three1: TextView
    lateinit var textview_break_three: TextView
    lateinit var textview_break_four1: TextView
    lateinit var textview_break_four: TextView
    lateinit var textview_break_five1: TextView
    lateinit var textview_break_five: TextView
    lateinit var textview_break_six1: TextView
    lateinit var textview_break_six: TextView
    lateinit var barchart: BarChart
    lateinit var piechart: NoDataPieChart
    lateinit var tv_cph: TextView
    lateinit var tv_gsbh: TextView
    lateinit var tv_jsy: TextView
    lateinit var tv_phone: TextView
    /**
     * Today, month and year cells owned by the host activity, filled by UtilsKotlin.setTopText in
     * configHomeData1.
     */
    var topDateAreaViews: Array<TextView> by Delegates.notNull()

    /**
     * Sets the placeholder text the charts show while they hold no data, including after
     * initRingPieChart clears the pie.
     */
    private fun initChart(barChart: BarChart, pieChart: PieChart){
        barChart.setNoDataText("暂无数据")
        pieChart.setNoDataText("暂无数据")
    }

    override fun startObserve() {
        // Each result dismisses the progress dialog, redraws the UI, and then stores the returned
        // ids for later navigation. The two menu lookups only make a button visible when have is
        // true and never hide it. The label is set from name in both cases, so a null name leaves
        // the button with empty text.
        mViewModel.mBreakBottomHomeData.observe(this){ mData->
            dismissProgressDialog()
            configUIData(mData)
            this.vehicleId = mData.vehicleId
            this.userId = mData.userId
            this.deptId = mData.deptId
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "break_stats", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                override fun OnReault(have: Boolean, name: String?) {
                    if (have) {
                        textview_stats.visibility = View.VISIBLE
                    }
                    textview_stats.text = name
                }
            })
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "break_submit", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                override fun OnReault(have: Boolean, name: String?) {
                    if (have) {
                        textview_breakrules_insert.visibility = View.VISIBLE
                    }
                    textview_breakrules_insert.text = name
                }
            })
        }

        //---------------------- 错误码观察 ----------------------
        mViewModel.errMsg.observe(this){
            // An error also ends the loading state; a null message shows no toast.
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }

    private fun configUIData(data: BreakRulesHomeData) {
        // 公用部分模块： 直接为一
            configHomeData1(data)
    }

    /**
     * The vehicleId of the result picks the layout. Only the admin branch draws the pie and the
     * department bars, and only the driver branch fills the vehicle info and the record list; both
     * fill the totals.
     */
    @SuppressLint("SetTextI18n")
    private fun configHomeData1(data: BreakRulesHomeData?) {
        data?.let{
            // For example, today = 3 gives "今日\n3次", shown on two lines in the first top cell.
            val todayText = "今日\n" + data.today + "次"
            val monthText = "本月\n" + data.month + "次"
            val yearStr = "本年\n" + data.year + "次"
            UtilsKotlin.setTopText(topDateAreaViews , todayText, monthText, yearStr)

            if(Utils.isNull(data.vehicleId)) {
                Log.e("efrrwd", "1")
                admin_title_linear.visibility = View.VISIBLE
                driver_title_linear.visibility = View.GONE
                initRingPieChart(piechart, data.pie)
                initAdminBarChart(barchart, data.date) //管理员是分管理部门的
                initAdminTongji(data.analysis)
            } else {
                admin_title_linear.visibility = View.GONE
                driver_title_linear.visibility = View.VISIBLE
                initDriverBarChartByDiver(barchart, data.histogram) // 司机只显示自己
                initAdminTongji(data.analysis)
                initDriverInfo(data)
                Log.e("efrrwd", "2")
                Log.e("refrefwed", data.list.records.size.toString())
                // Only this branch replaces the adapter data, so in the admin layout the list
                // keeps whatever it held before.
                mAdapter.setNewData(data.list.records)
            }
        }
    }


    private fun initDriverInfo(data: BreakRulesHomeData) {
        tv_cph.text = data.vehicleNo
        tv_gsbh.text = data.vehicleNumName
        tv_jsy.text = data.name
        tv_phone.text = data.phone
    }

    /**
     * Only the first element is read; an empty list leaves all six values unchanged. The first
     * three show total count, points and money, the last three the num counterparts.
     */
    private fun initAdminTongji(breakInfo: List<Test12>) {
        if (breakInfo.isEmpty()) return
        val data = breakInfo[0]
        textview_break_one.text = "${data.total}次"
        textview_break_two.text = "${data.totalScore}分"
        textview_break_three.text = "${data.totalMoney}元"
        textview_break_four.text = "${data.num}次"
        textview_break_five.text = "${data.numScore}分"
        textview_break_six.text = "${data.numMoney}元"
    }

    /**
     * The total sums numMoney as integers via StringUtil.convertInt. If it is 0 (an empty list, or
     * every entry "0"), the chart is cleared and shows its no-data text. Otherwise each type
     * becomes one slice, labelled violationTypeName, valued by numMoney as a float and colored
     * textColorGray.
     */
    private fun initRingPieChart(chart: NoDataPieChart, pieInfo: List<Pie12>) {
        val list = mutableListOf<PieEntryElement2>()
        var total  = 0.0
        pieInfo.forEach {
            total += StringUtil.convertInt(it.numMoney)
        }
        if (total==0.0) {
            chart.clear()
            chart.invalidate()
            return
        }
        pieInfo.forEachIndexed{ index, bean ->
            list.add(PieEntryElement2(bean.violationTypeName, bean.numMoney.toFloat(), bean.numMoney, R.color.textColorGray))
        }
        basicConfigPieChart(chart, list)
    }

    /**
     * Builds five series, one per field (cs1, jx6, jtd5, cs3, qt2), with one bar per department at
     * x = index+1. Each entry carries its Date221 as data for the tap handler. For example, two
     * rows give x values 1 and 2 in every series and the axis labels [name0, name1].
     */
    private fun initAdminBarChart(chart: BarChart, barInfo: List<Date221>) {
        val list = mutableListOf<List<BarEntry>>()
        val stringArray = getBreakSortarray()
        val list1 = mutableListOf<String>()
        val entrys11 = mutableListOf<BarEntry>()
        val entrys22 = mutableListOf<BarEntry>()
        val entrys33 = mutableListOf<BarEntry>()
        val entrys44 = mutableListOf<BarEntry>()
        val entrys55 = mutableListOf<BarEntry>()
        // The order in which the series are added is the order basicConfigBarChart receives them.
        list.add(entrys11)
        list.add(entrys22)
        list.add(entrys33)
        list.add(entrys44)
        list.add(entrys55)
        barInfo.forEachIndexed{ index, data->
            list1.add(data.name)
            entrys11.add(BarEntry((index+1).toFloat(), StringUtil.convertInt(data.cs1).toFloat(), data))
            entrys22.add(BarEntry((index+1).toFloat(), StringUtil.convertInt(data.jx6).toFloat(), data))
            entrys33.add(BarEntry((index+1).toFloat(), StringUtil.convertInt(data.jtd5).toFloat(), data))
            entrys44.add(BarEntry((index+1).toFloat(), StringUtil.convertInt(data.cs3).toFloat(), data))
            entrys55.add(BarEntry((index+1).toFloat(), StringUtil.convertInt(data.qt2).toFloat(), data))
        }
        basicConfigBarChart(chart, list, list1.toTypedArray())
        val roleType = MateApplication.roleType
        // Tap-to-drill-down is attached only when roleType is not "4".
        if(roleType != "4") {
            barchart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onNothingSelected() {
                }

                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    e?.let {
                        val x: Float = e.x
                        val y: Float = e.y
                        val icon: Drawable? = e.icon
                        val data = e.data
                        val data1: Any = e.data
                        LogUtils.d("---------${data1}")
                        // 点击了柱子
                        if(fastClick(1)){
                            data1.let {
                                data1 as Date221
                                // Null ids become empty strings, so the extras never carry null. A
                                // row with neither id does nothing.
                                val deptId = data1.deptId ?: ""
                                val vehicleId = data1.vehicleId ?: ""
                                if(Utils.isNull(deptId) && (Utils.isNull(vehicleId))) return
                                requireActivity().startActivity<BreakRulesMainActivity>(
                                    "vehicleId" to vehicleId,
                                    "deptId" to deptId,
                                    "name" to data1.name, "dateType" to mDateType
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * A null histogram leaves the chart untouched. Five bars at x 1 to 5 start at 0, and each row
     * whose violationTypeName matches a label sets that bar's height to tvionum. Unmatched names
     * are ignored, and a repeated name keeps its last value; for example, a row ("禁行", 4) makes
     * bar 2 height 4 and leaves the others at 0.
     */
    private fun initDriverBarChartByDiver(chart: BarChart, driverStatsInfo: List<Histogramww>?) {
        if(driverStatsInfo == null) return
        val list = mutableListOf<BarEntry>()
        val stringArray = arrayOf("超速", "禁行", "交通灯", "车身", "其它")
        stringArray.forEach {
            //查找字符串
            list.add(BarEntry((stringArray.indexOf(it)+1).toFloat(), 0.0f))
        }
        driverStatsInfo.forEachIndexed{ _, it->
            when {
                it.violationTypeName == stringArray[0] -> {
                    list[0].y = it.tvionum.toFloat()
                }
                it.violationTypeName == stringArray[1] -> {
                    list[1].y = it.tvionum.toFloat()
                }
                it.violationTypeName == stringArray[2] -> {
                    list[2].y = it.tvionum.toFloat()
                }
                it.violationTypeName == stringArray[3] -> {
                    list[3].y = it.tvionum.toFloat()
                }
                it.violationTypeName == stringArray[4] -> {
                    list[4].y = it.tvionum.toFloat()
                }
            }
        }
        basicConfigSingleBarChart(chart, list, stringArray)
    }

    override fun initData() {
        // A driver with no bound vehicle never sends a query: the toast is shown and the progress
        // dialog is dismissed.
        if(getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
            showToastMessage("暂未绑定车辆")
            dismissProgressDialog()
        } else {
            queryIncomeList()
        }
    }

    private fun queryIncomeList() {
        showProgressDialog()
        // mDateType is sent as a string; any id may be null when no filter was given.
        mViewModel.queryHomeStatsDataNew(mDateType.toString(), deptId, vehicleId, userId)
    }

    override fun getContentView(): Int = R.layout.fragment_monitor_main_new

    override fun providerVMClass(): Class<BreakRuleViewModel>? = BreakRuleViewModel::class.java

    /**
     * Stays 1 until setBundleData changes it; it is also passed to the stats and drill-down
     * screens.
     */
    var mDateType = 1
    /**
     * Created with the fragment, so initView can attach it and add the header before any data
     * arrives.
     */
    var mAdapter : MyAdapter = MyAdapter(R.layout.item_breaks_electronic)

    class MyAdapter(layoutResId: Int) : BaseQuickAdapter<Record322, BaseViewHolder>(layoutResId){
        override fun convert(helper: BaseViewHolder?, item: Record322?) {
            // A null holder or item skips binding, leaving the row as it was.
            helper?: return
            item?: return
            val tvBreakType = helper.getView<TextView>(R.id.textview_break_status)
            helper.setText(R.id.textview_car_no, item.vehicleNo)
                .setText(R.id.textview_company_no, item.deptName.plus(item.vehicleNum))
                .setText(R.id.textview_break_type, item.violationTypeName)
                .setText(R.id.textview_break_date, item.violationDate)
                .setText(R.id.textview_break_address, item.violationAddress)
                .setText(R.id.textview_break_desc, item.violationDesc)
            // An empty type name falls back to the label "超速".
            if(StringUtil.isEmpty(item.violationTypeName)){
                helper.setText(R.id.textview_break_type, "超速")
            }
            // Status "1" selects img_access; any other value, including null, selects
            // img_unaccess.
            if(item.status == "1") {
                tvBreakType.setBackgroundResource(R.mipmap.img_access)
            } else {
                tvBreakType.setBackgroundResource(R.mipmap.img_unaccess)
            }
        }


    }

    data class MyElement(val name: String, val resourceId: Int, val alertNumber : Int)
}
