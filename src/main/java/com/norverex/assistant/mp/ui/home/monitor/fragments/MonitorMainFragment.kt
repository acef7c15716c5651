/*
 * Shows the monitor summary screen: a list of alarm records under a header of charts. The header
 * is inflated in initView, and its chart and label views are kept in lateinit fields. initData
 * asks MonitorViewModel for the main stats. startObserve reacts to mMonitorMainData_New by filling
 * the top-date labels, the charts and the vehicle or department blocks through intiUi; for
 * mDateType 1 it also starts paged loading of alarm records, whose pages arrive through
 * mMonitorDataBean. deptId and vehicleId first come from setBundleData and are then replaced by
 * each main-stats response, so later page requests, the stats button and bar-tap drill-downs use
 * the response's ids.
 */
package com.norverex.assistant.mp.ui.home.monitor.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.norverex.assistant.mp.data.datas.DeptVehicleRecord
import com.norverex.assistant.mp.data.datas.Driver
import com.norverex.assistant.mp.data.datas.Hander123
import com.norverex.assistant.mp.data.datas.Map21
import com.norverex.assistant.mp.data.datas.MonitorDataBean
import com.norverex.assistant.mp.data.datas.RecordList1
import com.norverex.assistant.mp.data.datas.Trend
import com.norverex.assistant.mp.data.datas.Type
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorMainActivity
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorRemoveWaringActivity
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorStatsActivity
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorVideoListActivity
import com.norverex.assistant.mp.ui.home.monitor.basicConfigBarChartMonitor
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.monitor.basicConfigSingleBarChart2
import com.norverex.assistant.mp.ui.home.monitor.initLineChartBar
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.NoDataCombinedChart
import com.norverex.assistant.mp.util.view.NoDataPieChart
import com.norverex.assistant.mp.util.view.chart.MyPieChartRenderer
import kotlinx.android.synthetic.main.fragment_monitor_main_new.*
import org.jetbrains.anko.startActivity
import kotlin.properties.Delegates

/**
 * Holds the page cursor and filter ids shared by the observers, the load-more listener and the
 * chart click handler, so each of them reads the newest values at the moment it runs.
 */
class MonitorMainFragment : XBaseFragment<MonitorViewModel>() {

    /**
     * Header containers whose visibility intiUi switches between the single-vehicle layout and the
     * department layout; all are looked up on the inflated header, not on the fragment view.
     */
    lateinit var linechart_linear: LinearLayout
    lateinit var bjfx_linear: LinearLayout
    lateinit var driver_title_linear: LinearLayout
    lateinit var rl_barchart_title: RelativeLayout
    lateinit var ll_piechart: LinearLayout
    lateinit var ll_combinedChart: LinearLayout


    /**
     * Chart and button views also come from the header, so they exist once initView has run and
     * before any observer can fill them.
     */
    lateinit var barchart: BarChart
    lateinit var piechart: NoDataPieChart
    lateinit var combinedChart: NoDataCombinedChart
    lateinit var textview_stats_accident: TextView
    lateinit var textview_gps_video: TextView

    /**
     * Four summary labels, rewritten from analysis on every mMonitorDataBean page that carries
     * one.
     */
    lateinit var tv1: TextView
    lateinit var tv2: TextView
    lateinit var tv3: TextView
    lateinit var tv4: TextView
    /**
     * Period selector, sent to the view model as a string; 1 is the only value that enables the
     * paged alarm list and hides the trend line chart, while any other value shows the trend line
     * chart.
     */
    var mDateType: Int = 1
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var name: String? = null

    /**
     * Assigned only when the hosting activity is MonitorMainActivity; if it was never assigned,
     * reading it, as setTitle does, throws IllegalStateException from Delegates.notNull.
     */
    var topDateAreaViews: Array<out TextView> by Delegates.notNull()

    /**
     * Adapter for the alarm record list; its header view carries every chart, so the list and the
     * charts scroll together inside rv_data.
     */
    var mAdapter = MyAdapter(R.layout.item_monitor_alarm_analysis_details)
    /**
     * size is the page size; current is the page number to request next, reset to 1 on each
     * main-stats response and advanced by one after each page is shown, e.g. 1 becomes 2 after the
     * first page.
     */
    var size = 20
    var current = 1

    /**
     * Must run before the first data load, since initData passes these values straight to the view
     * model; the main-stats observer later overwrites deptId and vehicleId from the response.
     */
    fun setBundleData(mDateType: Int, deptId: String?, vehicleId: String?, name: String?) {

        this.mDateType = mDateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name
    }

    override fun getContentView(): Int = R.layout.fragment_monitor_main_new
    override fun providerVMClass() = MonitorViewModel::class.java

    /**
     * Inflated with no parent, so the root's layout_ attributes have no container to apply to; the
     * view becomes the adapter header in initView.
     */
    private fun getHeaderView(): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_monitor_main_top_view, null)
    }

    /**
     * The header has to be added and its views bound before the no-data setup and before any
     * observer fires, because every chart and label field is lateinit and comes from this header.
     */
    override fun initView() {
        onResumeInitData = true

        rv_data.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.setNestedScrollingEnabled(false)
        val headerView = getHeaderView()
        mAdapter!!.addHeaderView(headerView)

        barchart = headerView.findViewById(R.id.barchart)
        piechart = headerView.findViewById(R.id.piechart)
        combinedChart = headerView.findViewById(R.id.combinedChart_line)
        textview_stats_accident = headerView.findViewById(R.id.textview_stats_accident)
        textview_gps_video = headerView.findViewById(R.id.textview_gps_video)
        tv1 = headerView.findViewById(R.id.tv1)
        tv2 = headerView.findViewById(R.id.tv2)
        tv3 = headerView.findViewById(R.id.tv3)
        tv4 = headerView.findViewById(R.id.tv4)
        driver_title_linear = headerView.findViewById(R.id.driver_title_linear)
        ll_piechart = headerView.findViewById(R.id.ll_piechart)
        rl_barchart_title = headerView.findViewById(R.id.rl_barchart_title)
        linechart_linear = headerView.findViewById(R.id.linechart_linear)
        bjfx_linear = headerView.findViewById(R.id.bjfx_linear)
        ll_combinedChart = headerView.findViewById(R.id.ll_combinedChart)

        Utils.setBarChartNodata(barchart)
        Utils.setPieChartNodata(piechart)
        Utils.setLineChartNodata(combinedChart)

        val activity = activity
        if (activity is MonitorMainActivity) {
            topDateAreaViews = activity.getTopDateAreaViews()
        }

        // getItem may return null, hence the guard; drivers only get a toast, while other users
        // open the alarm handling screen with the record id, the alarm type as a string and the
        // vehicle id.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter!!.getItem(position)
            if (item == null) return@setOnItemClickListener
            if (UserType.DRIVER != getApplicationUserType())
                requireActivity().startActivity<MonitorRemoveWaringActivity>(
                    "id" to item.id,
                    "alarmType" to "${item.alarmType}",
                    "vehicleId" to item.vehicleId
                )
            else
                showToastMessage("暂无权限")
        }

        rv_data.visibility = View.VISIBLE
        // Drivers with no bound vehicle are stopped here with the same check initData uses;
        // otherwise the stats screen opens with the ids from the latest response, mDateType as a
        // string under dateTypeNew, and dateType fixed at 1.
        textview_stats_accident.setOnClickListener {
            if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
                showToastMessage("暂未绑定车辆")
                return@setOnClickListener
            }
            requireActivity().startActivity<MonitorStatsActivity>(
                "vehicleId" to vehicleId ,
                "deptId" to deptId,
                "level" to 1,
                "name" to name,
                "title" to name,
                "dateType" to 1 ,
                "dateTypeNew" to "${mDateType}",
                "dateTime" to ""
            )
        }
        textview_gps_video.setOnClickListener {
            requireActivity().startActivity<MonitorVideoListActivity>()
        }

    }


    override fun startObserve() {
        mViewModel.apply {
            // Each main-stats response sets the title and ids first, so intiUi, the page requests
            // and later clicks all use the ids from this response.
            mMonitorMainData_New.observe(this@MonitorMainFragment) {

                dismissProgressDialog()

                // 整体标题(必须)
                setTitle(it.hander)
                vehicleId = it.vehicleId
                deptId = it.deptId
                intiUi(it)
                // Paging restarts on every response: current goes back to 1, page 1 of size
                // records is requested, and a new load-more listener replaces the previous one.
                if (mDateType == 1) {
                    current = 1
                    initChatData(size, 1, vehicleId)
                    // The lambda reads the field current at call time, so each load-more asks for
                    // the page after the last one shown, e.g. page 2 after one successful page.
                    mAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                        initChatData(
                            size,
                            current,
                            vehicleId
                        )
                    }, rv_data)
                }

                // The stats and video buttons become visible only when the cached menu has the
                // matching child entry; their text is set from nextLevelName either way.
                CacheDataUtilsKotlin.getChildMenuDataIsHave(
                    "monitor_stats", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                        override fun OnReault(isHave: Boolean, nextLevelName: String?) {
                            if (isHave) {
                                textview_stats_accident.visibility = View.VISIBLE
                            }
                            textview_stats_accident.text = nextLevelName
                        }
                    })

                CacheDataUtilsKotlin.getChildMenuDataIsHave(
                    "monitorVideo", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                        override fun OnReault(isHave: Boolean, nextLevelName: String?) {
                            if (isHave) {
                                textview_gps_video.visibility = View.VISIBLE
                            }
                            textview_gps_video.text = nextLevelName
                        }
                    })

            }
            mMonitorDataBean.observe(this@MonitorMainFragment) {

                dismissProgressDialog()

                // The summary labels are only touched when analysis is present, so a page without
                // it keeps the previous figures.
                if (it.analysis != null) {
                    tv1.text = "产生报警: " + it.analysis?.num + "次"
                    tv2.text = "最多报警: " + it.analysis?.mostAlarm
                    tv3.text = "未处理: " + it.analysis?.disposeNum + "次"
                    tv4.text = "已处理: " + it.analysis?.noDisposeNum + "次"
                }

                // 报警分析图表的数据(必须)
                if (current == 1)
                    // current still holds the number of the page just requested: 1 replaces the
                    // list and anything higher appends. A page shorter than 20 records ends
                    // loading, e.g. pages of 20, 20 and then 7 records load pages 1 to 3 and stop.
                    // The check uses the literal 20, which matches size as initialized.
                    mAdapter!!.setNewData(it.page.records)
                else
                    mAdapter!!.addData(it.page.records)
                if (it.page.records.size < 20)
                    mAdapter!!.loadMoreEnd(false)
                else
                    mAdapter!!.loadMoreComplete()
                // Advanced only after a page arrives, so after a failed load-more the next attempt
                // asks for the same page number.
                current++

            }
            errMsg.observe(this@MonitorMainFragment) {
                dismissProgressDialog()
                // loadMoreFail is signalled only once a page has been shown, when current is above
                // 1; a failure before that just dismisses the dialog and shows the message, if
                // there is one.
                if (current > 1) mAdapter.loadMoreFail()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }
    }

    /**
     * Picks the layout from whether the response's vehicleId passes Utils.isNullAndT: with one,
     * the driver and vehicle block and the single-vehicle bar chart show and the pie chart is
     * hidden; without one, the department bar chart and the pie chart show. it!! throws on a null
     * response. Charts are only rebuilt when their lists are non-empty, and the trend chart is
     * drawn only when mDateType is not 1.
     */
    private fun intiUi(it: MonitorDataBean?) {
        if (!Utils.isNullAndT(it!!.vehicleId)) {
            // 单车数据: 显示驾驶员与车辆信息
            driver_title_linear.visibility = View.VISIBLE
            ll_piechart.visibility = View.GONE
            rl_barchart_title.visibility = View.GONE

            // An empty list leaves whatever the bar chart showed before, or its no-data state.
            if (it.list.size > 0) {
                initBarChartDriver(it.list)
            }
            if (it.driver.size > 0) {
                // Only the first driver is shown; the vehicle block is filled from it.vehicle,
                // which is also typed Driver.
                initDriverTitle(it.driver[0])
            }
            initDriverTitle1(it.vehicle)
            if (mDateType == 1) {
                linechart_linear.visibility = View.GONE
                bjfx_linear.visibility = View.GONE
            } else {
                if (!Utils.isNull(it.trendList)) {
                    initLineCartBar(it.trendList)
                }
                linechart_linear.visibility = View.VISIBLE
                bjfx_linear.visibility = View.GONE
            }
        } else {
            driver_title_linear.visibility = View.GONE
            ll_piechart.visibility = View.VISIBLE
            rl_barchart_title.visibility = View.VISIBLE
            // 报警分析图表的数据(必须)
            if (it.list.isNotEmpty()) {
                initBarChartAdmin(it.list)
            }
            if (it.typeList.size > 0) {
                setJKBJFX(it.typeList)
            }
            if (mDateType == 1) {
                // Refreshes the list so the rows are redrawn along with the department layout for
                // the paged mode.
                mAdapter!!.notifyDataSetChanged()
                linechart_linear.visibility = View.GONE
                bjfx_linear.visibility = View.VISIBLE
            } else {
                linechart_linear.visibility = View.VISIBLE
                if (!Utils.isNull(it.trendList)) {
                    initLineCartBar(it.trendList)
                }
                bjfx_linear.visibility = View.GONE
            }
        }
    }

    /**
     * Finds the labels through the fragment's root view instead of the header field; view!! throws
     * if the fragment has no view at that moment.
     */
    private fun initDriverTitle(driver: Driver) {
        (view!!.findViewById(R.id.tv_jsy) as TextView).text = driver.name
        (view!!.findViewById(R.id.tv_phone) as TextView).text = driver.phone
    }

    private fun initDriverTitle1(vehicle: Driver) {
        (view!!.findViewById(R.id.tv_cph) as TextView).text = vehicle.vehicleNo
        (view!!.findViewById(R.id.tv_gsbh) as TextView).text = vehicle.vehicleNum
    }

    private fun setBJFX_Table(map: Map21) {
        tv1.text = "产生报警: " + map.totalAlarm + "次"
        tv2.text = "最多报警: " + map.maxAlarm
        tv3.text = "未处理: " + map.deal + "次"
        tv4.text = "已处理: " + map.noDeal + "次"
    }

    /**
     * step1 设置标题
     */
    private fun setTitle(hander: List<Hander123>) {
        // hander must hold at least three entries, read as indices 0, 1 and 2; each count goes on
        // a second line after a fixed prefix, e.g. number 5 gives the prefix, a newline, 5 and the
        // count suffix.
        val str1 = "今日\n" + hander[0].number + "次"
        val str2 = "本月\n" + hander[1].number + "次"
        val str3 = "本年\n" + hander[2].number + "次"
        UtilsKotlin.setTopText(topDateAreaViews, str1, str2, str3)
    }

    /**
     * step2 饼状图
     */
    fun setJKBJFX(resultJKBJFX: List<Type>) {
        // A new MyPieChartRenderer is installed on every call, replacing the chart's renderer
        // before the entries are set.
        val renderer =  MyPieChartRenderer(piechart, piechart.animator, piechart.viewPortHandler)
        piechart.setDataRenderer(renderer)
        val pieEntries = ArrayList<PieEntryElement>()
        // Total of all type counts, used both for the percentages and by basicConfigPieChart; each
        // number must be non-null or the !! throws.
        var allCount = 0F
        for (i in 0 until resultJKBJFX.size) {
            allCount += resultJKBJFX[i].number!!.toInt()
        }

        // Colours are picked by i % 5, so a sixth type reuses the first colour.
        val systemColors = arrayOf(
            R.color.cff646f, R.color.cffa200, R.color.c8f9dfd,
            R.color.c92cfea, R.color.c87c549
        )

        for (i in 0 until resultJKBJFX.size) {
            // A zero total gives 0 instead of dividing by zero, which for Float would give NaN;
            // e.g. counts 3 and 1 give shares 0.75 and 0.25, passed to NumUtils.getLongString as
            // 75 and 25.
            val realCount = if (allCount == 0F) 0F else resultJKBJFX[i].number!!.toInt() / allCount
            pieEntries.add(PieEntryElement(resultJKBJFX[i].alarmName + NumUtils.getLongString(realCount * 100) + "%" + "\n" + resultJKBJFX[i].number + "次", resultJKBJFX[i].number!!.toFloat(), systemColors[i%5]))
        }
        basicConfigPieChart(0, piechart, pieEntries, allCount)
    }

    /**
     * The progress dialog is shown first and dismissed either here, for a driver with no vehicle,
     * or by one of the observers once a result or error arrives.
     */
    override fun initData() {
        showProgressDialog()
        if (getApplicationUserType() == UserType.DRIVER &&
            Utils.isNullAndT(getApplicationVehicleId())) {
            showToastMessage("暂未绑定车辆")
            dismissProgressDialog()
        } else {
            mViewModel.checkProcessMainStats_New(mDateType.toString(), deptId, vehicleId)
        }
    }

    /**
     * Inner so that it can read the fragment's user type; a redo value equal to "1" gives ll_align
     * the blue background and any other value, null included, gives the gray one; for drivers
     * ll_align is hidden.
     */
    inner class MyAdapter(layoutResId: Int) : BaseQuickAdapter<RecordList1, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: RecordList1?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_plate, item.vehicleNo)
                .setText(R.id.tv_create_time, item.beginTime)
                .setText(R.id.tv_type, item.alarmTypeName)
                .setText(R.id.tv_bj, item.alarmMsg)
            val ll = helper.getView<LinearLayout>(R.id.ll_align)
            if (item.redo == "1")
                ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue))
            else
                ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.textColorGray))
            if (getApplicationUserType() == UserType.DRIVER)
                helper.setGone(R.id.ll_align, false)
        }
    }
    /**
     * Nested, so it has no access to the fragment; the plate line joins deptName, vehicleNum, a
     * space and vehicleNo, and ll_align is always hidden.
     */
    class MyAdapter1(layoutResId: Int) : BaseQuickAdapter<RecordList1, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: RecordList1?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_plate, item.deptName + item.vehicleNum + " " + item.vehicleNo)
                .setText(R.id.tv_create_time, item.beginTime)
                .setText(R.id.tv_type, item.alarmTypeName)
                .setText(R.id.tv_bj, item.alarmMsg)
            val ll = helper.getView<LinearLayout>(R.id.ll_align)
            ll.visibility = View.GONE
        }
    }

    private fun initChatData(size: Int, current: Int?, vehicleId: String?) {
        mViewModel.checkChartData(size, current, vehicleId)
    }

    /**
     * Builds up to five bar series, one bar per record at x equal to the record's index, then
     * installs a tap handler that opens the next level for the tapped record.
     */
    private fun initBarChartAdmin(data: List<DeptVehicleRecord>) {
        val mResultList1 = ArrayList<ArrayList<BarEntry>>()
        val one: ArrayList<BarEntry> = ArrayList<BarEntry>()
        val two: ArrayList<BarEntry> = ArrayList<BarEntry>()
        val three: ArrayList<BarEntry> = ArrayList<BarEntry>()
        val four: ArrayList<BarEntry> = ArrayList<BarEntry>()
        val five: ArrayList<BarEntry> = ArrayList<BarEntry>()

        mResultList1.add(one)
        mResultList1.add(two)
        mResultList1.add(three)
        mResultList1.add(four)
        mResultList1.add(five)

        // One label slot per record, pre-filled with empty strings so every x index has a label
        // even if it is never overwritten.
        val xValues = arrayOfNulls<String>(data.size)
        for (i in xValues.indices)
            xValues[i] = ""

        for (i in data.indices) {
            val xIndex = i.toFloat()
            // While a department is selected the bars are labelled by vehicleNum, otherwise by
            // deptName.
            if (!Utils.isNullAndT(deptId)) xValues[i] = data[i].vehicleNum
            else xValues[i] = data[i].deptName
            // A record whose infoList fails the check keeps its label but adds no bars.
            if (Utils.isNullAndT(data[i].infoList)) {
                continue
            }
            // The k-th item of a record goes into series k for up to five items; a record with
            // more than five items matches no branch and adds no bars. E.g. a record at x 2 with
            // numbers 4 and 1 adds (2, 4) to one and (2, 1) to two. Every entry keeps the record
            // as its data for the tap handler.
            if (data[i].infoList.size > 0 && data[i].infoList.size == 1) {
                one.add(BarEntry(xIndex, data[i].infoList[0].number.toFloat(), data[i]))
            } else if (data[i].infoList.size > 0 && data[i].infoList.size == 2) {
                one.add(BarEntry(xIndex, data[i].infoList[0].number.toFloat(), data[i]))
                two.add(BarEntry(xIndex, data[i].infoList[1].number.toFloat(), data[i]))
            } else if (data[i].infoList.size > 0 && data[i].infoList.size == 3) {
                one.add(BarEntry(xIndex, data[i].infoList[0].number.toFloat(), data[i]))
                two.add(BarEntry(xIndex, data[i].infoList[1].number.toFloat(), data[i]))
                three.add(BarEntry(xIndex, data[i].infoList[2].number.toFloat(), data[i]))
            } else if (data[i].infoList.size > 0 && data[i].infoList.size == 4) {
                one.add(BarEntry(xIndex, data[i].infoList[0].number.toFloat(), data[i]))
                two.add(BarEntry(xIndex, data[i].infoList[1].number.toFloat(), data[i]))
                three.add(BarEntry(xIndex, data[i].infoList[2].number.toFloat(), data[i]))
                four.add(BarEntry(xIndex, data[i].infoList[3].number.toFloat(), data[i]))
            } else if (data[i].infoList.size > 0 && data[i].infoList.size == 5) {
                one.add(BarEntry(xIndex, data[i].infoList[0].number.toFloat(), data[i]))
                two.add(BarEntry(xIndex, data[i].infoList[1].number.toFloat(), data[i]))
                three.add(BarEntry(xIndex, data[i].infoList[2].number.toFloat(), data[i]))
                four.add(BarEntry(xIndex, data[i].infoList[3].number.toFloat(), data[i]))
                five.add(BarEntry(xIndex, data[i].infoList[4].number.toFloat(), data[i]))
            }
        }
        basicConfigBarChartMonitor(barchart, mResultList1, xValues)
        barchart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e == null) return
                val a = e.x
                val b = e.y
                val c = e.icon
                val d = e.data
                LogUtils.d("---------" + e.data)

                // Nothing happens when fastClick(1) returns false, or when
                // MateApplication.roleType is "4".
                if (!fastClick(1))
                    return
                if (MateApplication.roleType == "4") return;

                // The cast holds because every entry built above carries its DeptVehicleRecord;
                // the fragment's deptId!! throws if both the record's deptId and the fragment's
                // deptId are null.
                var deptId = (e.data as DeptVehicleRecord).deptId
                // 记录没有部门时沿用当前部门
                if (Utils.isNullAndT(deptId)) deptId = this@MonitorMainFragment.deptId!!
                var vehicleId = (e.data as DeptVehicleRecord).vehicleId
                if ((vehicleId == null)) vehicleId = ""
                // The title is deptName when only a department id is present and vehicleNum when
                // only a vehicle id is present. Because deptId was just filled from the fragment,
                // the vehicle branch is only reached when the fragment's deptId also fails the
                // check.
                var title = ""
                if (!Utils.isNullAndT(deptId) && Utils.isNullAndT(
                        vehicleId
                    )
                ) title = (e.data as DeptVehicleRecord).deptName
                else if (Utils.isNullAndT(deptId) && !Utils.isNullAndT(
                        vehicleId
                    )
                )
                    title = (e.data as DeptVehicleRecord).vehicleNum
                // Uses Utils.isNull rather than isNullAndT, so the drill-down is skipped only when
                // both ids fail that check.
                if (Utils.isNull(deptId) && Utils.isNull(vehicleId)) return
                // Opens another monitor screen one level down with the tapped record's ids and the
                // current mDateType.
                requireActivity().startActivity<MonitorMainActivity>(
                    "vehicleId" to vehicleId,
                    "deptId" to deptId,
                    "name" to title ,
                    "dateType" to mDateType
                )
            }
            override fun onNothingSelected() {
            }
        })
    }

    /**
     * Uses only data[0]; the caller only calls it when the list is non-empty, so that index
     * exists.
     */
    private fun initBarChartDriver(data: List<DeptVehicleRecord>) {
        val mResultList1 = ArrayList<BarEntry>()
        // Five fixed label slots; unnamed slots and unused positions stay as empty strings.
        var xValues = arrayOf("", "", "", "", "")
        // A first record with more than five items matches no branch, so all labels stay empty
        // while the loop below still draws its first five numbers.
        if (data[0].infoList.size > 0 && data[0].infoList.size == 1) {
            xValues[0] = data[0].infoList[0].name ?: ""
        } else if (data[0].infoList.size > 0 && data[0].infoList.size == 2) {
            xValues[0] = data[0].infoList[0].name ?: ""
            xValues[1] = data[0].infoList[1].name ?: ""
        } else if (data[0].infoList.size > 0 && data[0].infoList.size == 3) {
            xValues[0] = data[0].infoList[0].name ?: ""
            xValues[1] = data[0].infoList[1].name ?: ""
            xValues[2] = data[0].infoList[2].name ?: ""
        } else if (data[0].infoList.size > 0 && data[0].infoList.size == 4) {
            xValues[0] = data[0].infoList[0].name ?: ""
            xValues[1] = data[0].infoList[1].name ?: ""
            xValues[2] = data[0].infoList[2].name ?: ""
            xValues[3] = data[0].infoList[3].name ?: ""
        } else if (data[0].infoList.size > 0 && data[0].infoList.size == 5) {
            xValues[0] = data[0].infoList[0].name ?: ""
            xValues[1] = data[0].infoList[1].name ?: ""
            xValues[2] = data[0].infoList[2].name ?: ""
            xValues[3] = data[0].infoList[3].name ?: ""
            xValues[4] = data[0].infoList[4].name ?: ""
        }

        // Reads infoList[0] to [4] of the first record; a missing item counts as 0; bars sit at
        // x 1 to 5.
        for (i in 0..4) {
            var count = 0F
            if (i < data[0].infoList.size) when (i) {
                0 -> count = data[0].infoList[0].number.toFloat()
                1 -> count = data[0].infoList[1].number.toFloat()
                2 -> count = data[0].infoList[2].number.toFloat()
                3 -> count = data[0].infoList[3].number.toFloat()
                4 -> count = data[0].infoList[4].number.toFloat()
            }
            // E.g. numbers 4, 2 and 7 give bars (1, 4), (2, 2), (3, 7), (4, 0) and (5, 0).
            mResultList1.add(BarEntry((i + 1).toFloat(), count))
        }
        basicConfigSingleBarChart2(barchart, mResultList1, xValues)
    }

    /**
     * Builds up to five line series over the trend points, one x position per point labelled with
     * its timeStr, and tracks the highest value so the y axis can be sized.
     */
    private fun initLineCartBar(data: List<Trend>) {
        val mBarList = ArrayList<ArrayList<Entry>>()
        val one: ArrayList<Entry> = ArrayList<Entry>()
        val two: ArrayList<Entry> = ArrayList<Entry>()
        val three: ArrayList<Entry> = ArrayList<Entry>()
        val four: ArrayList<Entry> = ArrayList<Entry>()
        val five: ArrayList<Entry> = ArrayList<Entry>()

        mBarList.add(one)
        mBarList.add(two)
        mBarList.add(three)
        mBarList.add(four)
        mBarList.add(five)

        val xValues = ArrayList<String>()

        // max ends as the last x index (data.size - 1, e.g. 2 for three points) and min stays 0;
        // an empty list leaves both at 0.
        var max = 0
        var min = 0
        // Running maximum over every value added to any series, starting at 0, so the y range
        // never goes below zero.
        var number = 0F
        for (j in data.indices) {
            val xIndex = j.toFloat()
            xValues.add(data[j].timeStr)
            if (j != 0) {
                max++
            }
            // Same rule as the admin bar chart: item k goes into series k for up to five items,
            // and a point with more than five items adds nothing, though its label is still added.
            if (data[j].infoList.size > 0 && data[j].infoList.size == 1) {
                if (data[j].infoList[0].number.toFloat() > number) {
                    number = data[j].infoList[0].number.toFloat()
                }
                one.add(Entry(xIndex, data[j].infoList[0].number.toFloat(), data[j]))
            } else if (data[j].infoList.size > 0 && data[j].infoList.size == 2) {
                if (data[j].infoList[0].number.toFloat() > number) {
                    number = data[j].infoList[0].number.toFloat()
                }
                one.add(Entry(xIndex, data[j].infoList[0].number.toFloat(), data[j]))

                if (data[j].infoList[1].number.toFloat() > number) {
                    number = data[j].infoList[1].number.toFloat()
                }
                two.add(Entry(xIndex, data[j].infoList[1].number.toFloat(), data[j]))
            } else if (data[j].infoList.size > 0 && data[j].infoList.size == 3) {

                if (data[j].infoList[0].number.toFloat() > number) {
                    number = data[j].infoList[0].number.toFloat()
                }
                one.add(Entry(xIndex, data[j].infoList[0].number.toFloat(), data[j]))

                if (data[j].infoList[1].number.toFloat() > number) {
                    number = data[j].infoList[1].number.toFloat()
                }
                two.add(Entry(xIndex, data[j].infoList[1].number.toFloat(), data[j]))

                if (data[j].infoList[2].number.toFloat() > number) {
                    number = data[j].infoList[2].number.toFloat()
                }
                three.add(Entry(xIndex, data[j].infoList[2].number.toFloat(), data[j]))
            } else if (data[j].infoList.size > 0 && data[j].infoList.size == 4) {
                if (data[j].infoList[0].number.toFloat() > number) {
                    number = data[j].infoList[0].number.toFloat()
                }
                one.add(Entry(xIndex, data[j].infoList[0].number.toFloat(), data[j]))

                if (data[j].infoList[1].number.toFloat() > number) {
                    number = data[j].infoList[1].number.toFloat()
                }
                two.add(Entry(xIndex, data[j].infoList[1].number.toFloat(), data[j]))

                if (data[j].infoList[2].number.toFloat() > number) {
                    number = data[j].infoList[2].number.toFloat()
                }
                three.add(Entry(xIndex, data[j].infoList[2].number.toFloat(), data[j]))

                if (data[j].infoList[3].number.toFloat() > number) {
                    number = data[j].infoList[3].number.toFloat()
                }
                four.add(Entry(xIndex, data[j].infoList[3].number.toFloat(), data[j]))
            } else if (data[j].infoList.size > 0 && data[j].infoList.size == 5) {

                if (data[j].infoList[0].number.toFloat() > number) {
                    number = data[j].infoList[0].number.toFloat()
                }
                one.add(Entry(xIndex, data[j].infoList[0].number.toFloat(), data[j]))

                if (data[j].infoList[1].number.toFloat() > number) {
                    number = data[j].infoList[1].number.toFloat()
                }
                two.add(Entry(xIndex, data[j].infoList[1].number.toFloat(), data[j]))

                if (data[j].infoList[2].number.toFloat() > number) {
                    number = data[j].infoList[2].number.toFloat()
                }
                three.add(Entry(xIndex, data[j].infoList[2].number.toFloat(), data[j]))

                if (data[j].infoList[3].number.toFloat() > number) {
                    number = data[j].infoList[3].number.toFloat()
                }
                four.add(Entry(xIndex, data[j].infoList[3].number.toFloat(), data[j]))

                if (data[j].infoList[4].number.toFloat() > number) {
                    number = data[j].infoList[4].number.toFloat()
                }
                five.add(Entry(xIndex, data[j].infoList[4].number.toFloat(), data[j]))
            }
        }
        // number.toInt() drops any fraction, e.g. a maximum of 7.9 is passed as 7; the y range
        // starts at 0.
        initLineChartBar(combinedChart, min, max, 0, number.toInt(), mBarList, xValues)
    }

}
