/*
 * Shows a salary summary for a day, month or year period, optionally scoped to one department, and
 * links on to detail, statistics and salary-entry screens. initData turns mDateType into a time
 * string and asks FuelViewModel to load. startObserve handles the response: it fills the host
 * activity's title amounts, the pie chart and the bar chart, and reveals the stats link when the
 * cached menu contains "salaryStats". setBundleData should run before initData so the chosen
 * period and department reach the request. The host activity must be a SalaryMainActivity, because
 * setTitle casts to it.
 */
package com.norverex.assistant.mp.ui.workbench.salary.fragments

import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Detail
import com.norverex.assistant.mp.data.datas.SalaryMainData
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.fuel.FuelViewModel
import com.norverex.assistant.mp.ui.home.inspect.basicConfigSingleBarChartSalary
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryMainActivity
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryStatsActivity
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.NoDataBarChart
import com.norverex.assistant.mp.util.view.NoDataPieChart
import org.jetbrains.anko.internals.AnkoInternals
import java.util.ArrayList
import java.util.Objects

class SalaryMainFragment : XBaseFragment<FuelViewModel>() {


    var TYPE = "day"
    /**
     * Expected values are "day", "month" or "year". Any other value is treated like "day" in
     * initData and like dateType 1 in the stats click.
     */
    var mDateType = "day"
    private var deptId: String? = null
    private var userId: String? = null
    /**
     * Sent as the "id" extra to SalaryStatsActivity. It stays empty unless a caller assigns it.
     */
    var tid: String = ""
    private var name: String? = null
    var level = 1
    /**
     * Only stores the values. initData and the click handlers read them later, so a call after
     * data has loaded affects only later requests and taps.
     */
    fun setBundleData(
        mDateType: String,
        deptId: String?,
        userId: String?,
        name: String?
    ) {
        this.mDateType = mDateType
        this.deptId = deptId
        this.userId = userId
        this.name = name
    }
    override fun providerVMClass(): Class<FuelViewModel> =
        FuelViewModel::class.java

    override fun startObserve() {
        // The response's deptId overwrites the stored one. Later reloads and the stats click
        // therefore use the department the server returned, not the one passed in setBundleData.
        mViewModel.mSalaryMainData.observe(this) {
            dismissProgressDialog()
            setTitle(it)
            setJKBJFX(it.detail)
            deptId = it.deptId
            // The bar-tap listener is attached only when Utils.isNullAndT holds for the returned
            // deptId, so department-scoped results have no drill-down.
            if (Utils.isNullAndT(deptId)) {
                requireView().findViewById<NoDataBarChart>(R.id.barchart)
                    .setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                        override fun onValueSelected(e: Entry?, h: Highlight?) {
                            if (e != null) {
                                LogUtils.d("-----------------------${e.data}")
                                // fastClick(1) drops taps that come too quickly after the previous
                                // one, so repeated taps do not open duplicate screens.
                                if (fastClick(1)) {
                                    // e.data is the "id,name" string built in initBarChartByDiver.
                                    // Part 0 is passed as deptId and part 1 as vehicleNum. For a
                                    // name like "A,B", vehicleNum becomes "A".
                                    val vehicleNum = e.data.toString().split(",")
                                    val data = ArrayList<Pair<String, Any?>>()
                                    data.add(Pair("deptId", vehicleNum[0]))
                                    data.add(Pair("vehicleNum", vehicleNum[1]))
                                    data.add(Pair("dateType", mDateType))
                                    AnkoInternals.internalStartActivity(
                                        requireActivity(),
                                        SalaryMainActivity::class.java,
                                        data.toTypedArray()
                                    )
                                }
                            }
                        }

                        override fun onNothingSelected() {

                        }
                    })

            }
            initBarChartByDiver(it.detail)
            // The stats label is only ever shown here and is never hidden again, so once a check
            // succeeds it stays visible for this view.
            CacheDataUtilsKotlin.getChildMenuDataIsHave("salaryStats",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(have: Boolean, name: String?) {
                        if (have) {
                            requireView().findViewById<TextView>(R.id.textview_stats)
                                .setVisibility(View.VISIBLE)
                            requireView().findViewById<TextView>(R.id.textview_stats)
                                .setText("[统计分析]")

                        }
                    }

                })

        }
        // Dismissing the dialog on errors as well keeps the progress dialog from staying up after
        // a failed load.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it!!)
            }

        }
    }

    /**
     * Passes the today, month and year totals, each formatted by NumUtils.getLongString, to the
     * host activity. Objects.requireNonNull throws if the fragment is detached, and the cast fails
     * for any other host.
     */
    private fun setTitle(mInspectCJQKFXBean: SalaryMainData) {
        (Objects.requireNonNull(activity) as SalaryMainActivity).setTitleData(
            NumUtils.getLongString(mInspectCJQKFXBean.today.amount),
            NumUtils.getLongString(mInspectCJQKFXBean.month.amount),
            NumUtils.getLongString(mInspectCJQKFXBean.year.amount)
        )
    }

    override fun initView() {
        onResumeInitData = true
        requireView().findViewById<TextView>(R.id.textview_stats)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val data = ArrayList<Pair<String, Any?>>()
                    data.add(Pair("id", tid))
                    data.add(Pair("level", 1))
                    data.add(Pair("deptId", deptId))
                    data.add(Pair("name", name))
                    data.add(Pair("title", "${name ?: ""}薪酬统计"))
                    // Converts the date type to a number: year gives 3, month gives 2, anything
                    // else gives 1. The dateTime extra below is always the current year ("yyyy"),
                    // whatever the period.
                    var dateTypeData = 1
                    if (mDateType == "year") {
                        dateTypeData = 3
                    } else if (mDateType == "month") {
                        dateTypeData = 2
                    }
                    data.add(Pair("dateType", dateTypeData))
                    data.add(
                        Pair(
                            "dateTime",
                            Utils.getTimeString(System.currentTimeMillis(), "yyyy")
                        )
                    )
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        SalaryStatsActivity::class.java,
                        data.toTypedArray()
                    )
                }
            })

        requireView().findViewById<TextView>(R.id.textview_insert)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Looks up the process for category "21". Without a process, the screen is
                    // opened with process=0; otherwise that extra is omitted.
                    CacheDataUtilsKotlin.getContractSelectProcess(
                        context,
                        "21",
                        object : CacheDataUtilsKotlin.SelectProcessListener {
                            override fun onReault(haveProcess: Boolean, category: String) {
                                if (haveProcess) {
                                    AnkoInternals.internalStartActivity(
                                        requireActivity(),
                                        BusinessProcessInitActivity::class.java,
                                        arrayOf(
                                            Pair("title", "薪酬录入"),
                                            Pair("category", "21")
                                        )
                                    )
                                } else {
                                    AnkoInternals.internalStartActivity(
                                        requireActivity(),
                                        BusinessProcessInitActivity::class.java,
                                        arrayOf(
                                            Pair("process", 0),
                                            Pair("title", "薪酬录入"),
                                            Pair("category", "21")
                                        )
                                    )
                                }

                            }
                        })
                }
            })

        // Sets the no-data display on both charts before any data arrives. setJKBJFX returns early
        // on a zero total, which leaves the pie chart in this state.
        Utils.setBarChartNodata(requireView().findViewById<NoDataBarChart>(R.id.barchart))
        Utils.setPieChartNodata(requireView().findViewById<NoDataPieChart>(R.id.piechart))

    }

    /**
     * The period decides the format: day uses "yyyy-MM-dd", month uses "yyyy-MM" and year uses
     * "yyyy", all taken from the current clock.
     */
    override fun initData() {
        showProgressDialog()
        // 1.获取当前时间
        var timeString = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")

        if (mDateType == "year") {
            timeString = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        } else if (mDateType == "month") {
            timeString = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        }
        // With no department the request sends an empty deptId, so the server decides the scope.
        // Otherwise the stored deptId is sent. The third argument is always empty.
        if (Utils.isNullAndT(deptId)) {
            mViewModel.checkProcessSalaryMain(
                timeString,
                "",
                "",
            )
        } else {
            mViewModel.checkProcessSalaryMain(
                timeString,
                deptId!!,
                "",
            )
        }
    }

    /**
     * Builds one bar per detail row, with x starting at 1: row 0 becomes x=1.0 and row 2 becomes
     * x=3.0. A row whose amount Utils.isNull flags gets a bar of height 0f. Each entry carries
     * "id,name" for the tap listener in startObserve.
     */
    private fun initBarChartByDiver(dataList: List<Detail>) {
        val countList = ArrayList<BarEntry>()
        val labelX = Array(dataList.size) { "" }
        for (i in labelX.indices) {
            labelX[i] = ""
        }
        for (index in dataList.indices) {
            labelX[index] = dataList[index].name
            // User rows with driver_type "1" get the "(顶班)" suffix on their label. Every other row
            // is labelled by name alone.
            if (dataList[index].type == "user") {
                if (dataList[index].driver_type.equals("1")) {
                    labelX[index] = dataList[index].name + "(顶班)"
                } else {
                    labelX[index] = dataList[index].name
                }
            } else {
                labelX[index] = dataList[index].name
            }

            // The id must come first and the name second, because the tap handler splits on the
            // comma and reads them in that order.
            var data = dataList[index].id + "," + dataList[index].name
            if (Utils.isNull(dataList[index].amount)) {
                countList.add(BarEntry((index + 1).toFloat(), 0.0f, data))
            } else {
                countList.add(
                    BarEntry(
                        (index + 1).toFloat(),
                        dataList[index].amount.toFloat(),
                        data
                    )
                )
            }


        }
        this.basicConfigSingleBarChartSalary(
            requireView().findViewById(R.id.barchart),
            countList,
            labelX
        )
    }

    /**
     * Draws a pie slice for each detail row with a non-zero amount, labelled by name and showing
     * the amount formatted by NumUtils.getLongString. For amounts 3.0, 0.0 and 5.0, the total is
     * 8.0 and two slices are drawn, valued 3 and 5. All slices use R.color.salaryColor1.
     */
    fun setJKBJFX(resultJKBJFX: List<Detail>) {
        val diverJKBJFXList = java.util.ArrayList<PieEntryElement2>()
        var total = 0.0
        for (item in resultJKBJFX) {
            var number = 0.0
            try {
                number = item.amount
            } catch (e: Exception) {
            }
            total += number
        }
        // When every amount is zero, the method returns before touching the chart. An empty list
        // is never passed to basicConfigPieChart.
        if (total == 0.0) {
            return
        }
        for (index in resultJKBJFX) {
            // Zero rows are skipped so they do not become empty slices. Negative amounts still
            // pass this check.
            if (index.amount == 0.0) {
                continue
            }
            var number = 0.0
            try {
                val label = index.name
                number = index.amount
                val value = number.toFloat()
                val data = NumUtils.getLongString(number)
                diverJKBJFXList.add(PieEntryElement2(label, value, data, R.color.salaryColor1))
            } catch (e: Exception) {
            }
        }

        this.basicConfigPieChart(requireView().findViewById(R.id.piechart), diverJKBJFXList)
    }


    /**
     * Inflates fragment_salary_main1, which must contain barchart, piechart, textview_stats and
     * textview_insert for the lookups above.
     */
    override fun getContentView(): Int = R.layout.fragment_salary_main1

}
