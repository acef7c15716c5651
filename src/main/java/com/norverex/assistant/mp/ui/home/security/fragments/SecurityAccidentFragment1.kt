/*
 * Shows accident statistics for one department over a month, a quarter or a year: a summary line
 * of counts, losses and casualties, a ring pie chart that switches between causes, losses and
 * categories, and a table that drills down level by level. Summary and chart data come from
 * SecurityViewModel LiveData observed in startObserve; the chart lists are stored in fields so the
 * radio buttons can redraw the chart without a new request. The date label's tag holds the request
 * date that MyAdapter1 reads when a row is expanded, and the arrow handlers update it before
 * calling initData(date). Table rows load their next level directly over HTTP in getNetOk, keep it
 * on the row, and show it in a nested MyAdapter1. The levels go from departments to vehicles to
 * periods to months, and a month row opens SecurityAccidentDayListActivity.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.PieChart
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.column.SecurityAccStatsDept
import com.norverex.assistant.mp.data.column.SecurityAccStatsVehicle
import com.norverex.assistant.mp.data.datas.Record38
import com.norverex.assistant.mp.data.datas.SecurityAccStatsDataNewBean
import com.norverex.assistant.mp.data.datas.SecuritySGGLBean
import com.norverex.assistant.mp.data.datas.SecuritySGJDBean
import com.norverex.assistant.mp.data.datas.SecuritySGLBFXBean
import com.norverex.assistant.mp.data.datas.SecuritySGSSFX2Bean
import com.norverex.assistant.mp.data.datas.SecuritySGYYFXBean
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.security.PieEntryElement
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityAccidentDayListActivity
import com.norverex.assistant.mp.ui.home.security.basicConfigPieChart
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.NoDataPieChart
import com.norverex.assistant.mp.util.view.ToastUtils
import com.norverex.assistant.mp.util.view.chart.MyPieChartRenderer

import com.google.gson.Gson

import java.text.NumberFormat
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call

/**
 * setBundleData must run before initView: initView reads dateType and deptId to set the date label
 * and to configure mAdapter1. If it is never called, dateType stays 0 and every branch falls to
 * the yearly "yyyy" case.
 */
class SecurityAccidentFragment1 : XBaseFragment<SecurityViewModel>() {

    /**
     * A deptId that Utils.isNullAndT treats as empty makes getTableData list departments, unless
     * MateApplication.roleType is "4". A set deptId makes it list vehicles.
     */
    private var deptId: String? = null
    /**
     * Holds the table records from the last mapInitValues13 result.
     */
    var resultPXQKDD: List<Record38> = ArrayList()
    /**
     * Stays unset until the first result arrives, so initRingPieChart checks isInitialized before
     * reading it. A radio button can be tapped before any data is loaded.
     */
    lateinit var resultSGYYFX: List<SecuritySGYYFXBean>
    var resultSGSSFX: SecuritySGSSFX2Bean? = null
    lateinit var resultSGLBFX: List<SecuritySGLBFXBean>
    /**
     * 1 means monthly ("yyyy-MM"). 2 means quarterly, which keeps a "yyyy-MM" month in
     * dateType2Time and shows it as a quarter label. Any other value is yearly ("yyyy").
     */
    var dateType = 0
    var mAdapter2 = MyAdapter2(R.layout.item_security_security)
    /**
     * In quarter mode this is the month string actually sent to the server and stepped by the
     * arrows. The visible label only shows Utils.getYearQuarter of it.
     */
    var dateType2Time = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
    /**
     * Built while dateType is still 0 and no department is known. initView later overwrites its
     * dateType, adapterDeptId and textview_date.
     */
    var mAdapter1 = MyAdapter1(dateType, null, null)
    override fun startObserve() {
        // Every observer first dismisses the progress dialog that initData shows, so the dialog
        // closes on success and on error alike.
        mViewModel.mSecurityAccStatsData.observe(this) {
            dismissProgressDialog()
            getTableData2(it.records)
        }
        // This result fills the summary, the table and the three chart sources. It then always
        // redraws the causes chart (type 1), whichever radio button is currently checked.
        mViewModel.mapInitValues13.observe(this) {
            dismissProgressDialog()
            setTop(it.resultSGGL)

            getTableData(it.resultAccStats.records)
            resultPXQKDD = it.resultAccStats.records
            resultSGYYFX = it.resultSGYYFX
            resultSGSSFX = it.resultSGSSFX
            resultSGLBFX = it.resultSGLBFX
            //默认是 事故原因
            initRingPieChart(requireView().findViewById(R.id.piechart), 1)
        }
        // Same as above but without table data, so the table keeps the rows it already shows.
        mViewModel.mapInitValues14.observe(this) {
            dismissProgressDialog()
            setTop(it.resultSGGL)
            resultSGYYFX = it.resultSGYYFX
            resultSGSSFX = it.resultSGSSFX
            resultSGLBFX = it.resultSGLBFX
            //默认是 事故原因
            initRingPieChart(requireView().findViewById(R.id.piechart), 1)
        }
        // A null message only closes the dialog; no toast is shown.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    /**
     * Writes the three summary figures with their unit suffixes. "-1" and null-like values both
     * show as 0. For example, accSum "12" shows "12起", while accSum "-1" shows "0起".
     */
    fun setTop(it: SecuritySGGLBean) {
        if (it.accSum == "-1" || Utils.isNull(it.accSum)) {
            requireView().findViewById<TextView>(R.id.tv_sgs).text = 0.toString() + "起"
        } else {
            requireView().findViewById<TextView>(R.id.tv_sgs).text = it.accSum + "起"
        }
        if (it.lossSum == "-1" || Utils.isNull(it.lossSum)) {
            requireView().findViewById<TextView>(R.id.tv_ljss).text = 0.toString() + "元"
        } else {
            requireView().findViewById<TextView>(R.id.tv_ljss).text = it.lossSum + "元"
        }
        if (it.peopleSum == "-1" || Utils.isNull(it.peopleSum)) {
            requireView().findViewById<TextView>(R.id.tv_swrs).text = 0.toString() + "人"
        } else {
            requireView().findViewById<TextView>(R.id.tv_swrs).text = it.peopleSum + "人"
        }
    }

    /**
     * Only stores the values. Nothing is reloaded here, so the caller must set them before the
     * view is built (see initView).
     */
    fun setBundleData(dateType: Int, deptId: String?) {
        this.dateType = dateType
        this.deptId = deptId
    }

    /**
     * Wires the chart switches, the date navigation and the picker, then attaches mAdapter1. All
     * lookups go through requireView(), so this must run after the fragment's view exists.
     */
    override fun initView() {
        onResumeInitData = true
        // The chart starts in its empty state until the first result arrives.
        Utils.setPieChartNodata(requireView().findViewById(R.id.piechart))
        // The three radio buttons only redraw from the stored result fields; they do not start a
        // request.
        requireView().findViewById<RadioButton>(R.id.RadioButton_fragment_security_accident1_1)
            .setOnClickListener {
                //事故原因
                initRingPieChart(requireView().findViewById(R.id.piechart), 1)

            }
        requireView().findViewById<RadioButton>(R.id.RadioButton_fragment_security_accident1_2)
            .setOnClickListener {
                //事故损失
                initRingPieChart(requireView().findViewById(R.id.piechart), 2)
            }
        requireView().findViewById<RadioButton>(R.id.RadioButton_fragment_security_accident1_3)
            .setOnClickListener {
                //事故类别
                initRingPieChart(requireView().findViewById(R.id.piechart), 3)
            }
        // Sets both the label text and its tag. MyAdapter1 reads the tag, not the text, when it
        // requests a row's next level.
        if (dateType == 1) {
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            requireView().findViewById<TextView>(R.id.textview_date).tag =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else if (dateType == 2) {
            // Quarter mode resets the stored month to the current month, so the text and the tag
            // start from the same value.
            dateType2Time = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getYearQuarter(dateType2Time)
            requireView().findViewById<TextView>(R.id.textview_date).tag = dateType2Time
        } else {
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy")
            requireView().findViewById<TextView>(R.id.textview_date).tag =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // Steps the period back and reloads. For month and year modes the label text itself is the
        // date string given to Utils.nextDate. Quarter mode steps dateType2Time instead, because
        // its label holds the getYearQuarter form.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    // Monthly step: "yyyy-MM" with arguments 2 and -1. The result becomes both the
                    // text and the tag, then initData(nextDate) requests that period.
                    val nextDate = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy-MM",
                        2, -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                    requireView().findViewById<TextView>(R.id.textview_date).tag = nextDate
                    initData(nextDate)

                } else if (dateType == 2) {
                    // Quarterly step: a step of -3 on the stored "yyyy-MM" month. The label shows
                    // the quarter form, and the tag and the request use the month string.
                    dateType2Time = Utils.nextDate(
                        dateType2Time,
                        "yyyy-MM",
                        2, -3
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text =
                        Utils.getYearQuarter(dateType2Time)
                    requireView().findViewById<TextView>(R.id.textview_date).tag = dateType2Time
                    initData(dateType2Time)

                } else {
                    // Yearly step: "yyyy" with arguments 1 and -1, mirroring the monthly case.
                    val nextDate = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy",
                        1, -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                    requireView().findViewById<TextView>(R.id.textview_date).tag = nextDate
                    initData(nextDate)

                }
            }
        }
        // The right arrow mirrors the left one with positive steps (1, 3 and 1).
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    val nextDate = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy-MM",
                        2, 1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                    requireView().findViewById<TextView>(R.id.textview_date).tag = nextDate
                    initData(nextDate)
                } else if (dateType == 2) {
                    dateType2Time = Utils.nextDate(
                        dateType2Time,
                        "yyyy-MM",
                        2, 3
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text =
                        Utils.getYearQuarter(dateType2Time)
                    requireView().findViewById<TextView>(R.id.textview_date).tag = dateType2Time
                    initData(dateType2Time)

                } else {
                    val nextDate = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy",
                        1, 1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                    requireView().findViewById<TextView>(R.id.textview_date).tag = nextDate
                    initData(nextDate)
                }
            }
        }
        // Opens the picker matching dateType. In quarter mode the picked month is stored and the
        // label is rewritten as a quarter before initData(date) runs.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPickerYearQuarter(
                    requireView().findViewById(R.id.textview_date),
                    dateType,
                    object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            if (dateType == 2) {
                                dateType2Time = date
                                requireView().findViewById<TextView>(R.id.textview_date).text =
                                    Utils.getYearQuarter(dateType2Time)
                            }
                            initData(date)
                        }
                    }
                )
            }
        }

        // The table is a vertical list. Each row can hold its own nested list, filled by
        // MyAdapter1 on click.
        val linearLayoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        // MyAdapter1.textview_date is lateinit and is read on every row click, so it must be
        // assigned here before any row can be tapped.
        mAdapter1.textview_date = requireView().findViewById(R.id.textview_date)
        mAdapter1.dateType = dateType
        mAdapter1.adapterDeptId = deptId
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
    }

    /**
     * Initial load for the current period. Month and quarter modes both send the current
     * "yyyy-MM"; mode 3 sends "yyyy". dateType itself goes along as a string.
     */
    override fun initData() {
        showProgressDialog()
        val date = if (dateType == 1) {
            Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else if (dateType == 3) {
            Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        } else {
            Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        }
        mViewModel.checkProessSGTJFX(deptId, dateType.toString(), date)
    }

    /**
     * Reload for an explicit period string, as produced by the arrows or the picker.
     */
    fun initData(dateTime: String) {
        showProgressDialog()
        mViewModel.checkProessSGTJFX(deptId, dateType.toString(), dateTime)
    }

    /**
     * Redraws the chart for selectType: 1 is causes, 2 is losses, and any other value is
     * categories. If the chosen source is missing or empty, nothing is drawn after clear().
     */
    private fun initRingPieChart(chart: NoDataPieChart, selectType: Int) {
        // The chart is cleared first, so a missing source leaves it empty instead of still showing
        // the previous breakdown.
        chart.clear()
        when (selectType) {
            1 -> {
                //事故原因
                if (::resultSGYYFX.isInitialized && !resultSGYYFX.isNullOrEmpty()) {
                    basicConfigPieChartDataAccidentCauses(resultSGYYFX, selectType, chart)
                }
            }

            2 -> {
                //事故损失
                if (resultSGSSFX != null) {
                    basicConfigPieChartDataAccidentLosses(resultSGSSFX!!, selectType, chart)
                }
            }

            else ->
                if (::resultSGLBFX.isInitialized && !resultSGLBFX.isNullOrEmpty()) {
                    basicConfigPieChartDataAccidentCategories(resultSGLBFX, selectType, chart)
                }
        }
    }

    //事故原因
    fun basicConfigPieChartDataAccidentCauses(
        resultSGYYFX: List<SecuritySGYYFXBean>,
        dataType: Int,
        chart: NoDataPieChart
    ) {
        // Draws the causes breakdown with MyPieChartRenderer installed as the renderer on each
        // call.
        val mINDEX: PieChart = chart
        chart.setDataRenderer(
            MyPieChartRenderer(mINDEX, chart.animator, chart.viewPortHandler)
        )
        // Only the first element's total is checked. If it is 0, the chart shows its empty state
        // instead of dividing by zero.
        if (resultSGYYFX.isNullOrEmpty() || resultSGYYFX[0].total == 0.0) {
            Utils.setPieChartNodata(mINDEX)
        } else {
            val pieValues = ArrayList<PieEntryElement>()
            // Each slice is that cause's sum divided by that element's own total. For example, sum
            // 2 and total 8 give a slice of 0.25. Every slice uses the same colour resource.
            for (i in 0 until resultSGYYFX.size) {
                pieValues.add(
                    PieEntryElement(
                        resultSGYYFX[i].accidentsReaTypeName,
                        (resultSGYYFX[i].sum / resultSGYYFX[i].total).toFloat(),
                        R.color.cBED1C2
                    )
                )
            }
            // The value passed as the chart total is the first element's total.
            basicConfigPieChart(
                dataType,
                mINDEX,
                pieValues,
                resultSGYYFX[0].total.toFloat()
            )
        }

    }

    //事故损失
    fun basicConfigPieChartDataAccidentLosses(
        resultSGYYFX: SecuritySGSSFX2Bean,
        selectType: Int,
        chart: PieChart
    ) {

        // Draws the losses breakdown. Each of the four amounts arrives as a string and counts as
        // 0.0 when Utils.isNull reports it empty.
        val installSum: Double =
            if (!Utils.isNull(resultSGYYFX.installSum)) {
                resultSGYYFX.installSum.toDouble()
            } else 0.0
        val repairSum: Double =
            if (!Utils.isNull(resultSGYYFX.repairSum)) {
                resultSGYYFX.repairSum.toDouble()
            } else 0.0
        val quantumSum: Double =
            if (!Utils.isNull(resultSGYYFX.quantumSum)) {
                resultSGYYFX.quantumSum.toDouble()
            } else 0.0
        val lossSum: Double =
            if (!Utils.isNull(resultSGYYFX.lossSum)) {
                resultSGYYFX.lossSum.toDouble()
            } else 0.0

        // The slices are shares of this combined amount. For example, repair 300, compensation
        // 100, placement 0 and cargo 100 give countY 500, and the three non-zero slices are 0.6,
        // 0.2 and 0.2.
        val countY = installSum + repairSum + quantumSum + lossSum
        // If all four amounts are zero, the chart found by id is set to its empty state and the
        // method returns before building any entries.
        if (countY == 0.0) {
            Utils.setPieChartNodata(requireView().findViewById(R.id.piechart))
            return
        }

        // Zero amounts get no slice. The order is always repair, third-party compensation,
        // placement, then cargo, each with its own colour. The labels show the raw server string,
        // not the parsed number.
        val pieValues = ArrayList<PieEntryElement>()
        if (repairSum != 0.0) {
            pieValues.add(
                PieEntryElement(
                    "己方维修\t " + resultSGYYFX.repairSum + "元",
                    (repairSum / countY).toFloat(),
                    R.color.c71A57C
                )
            )
        }
        if (quantumSum != 0.0) {
            pieValues.add(
                PieEntryElement(
                    "三方赔偿金额\t " + resultSGYYFX.quantumSum + "元",
                    (quantumSum / countY).toFloat(),
                    R.color.c5F8066
                )
            )
        }
        if (installSum != 0.0) {
            pieValues.add(
                PieEntryElement(
                    "己方安置\t " + resultSGYYFX.installSum + "元",
                    (installSum / countY).toFloat(),
                    R.color.cBED1C2
                )
            )
        }

        if (lossSum != 0.0) {
            pieValues.add(
                PieEntryElement(
                    "货物赔偿\t " + resultSGYYFX.lossSum + "元",
                    (lossSum / countY).toFloat(),
                    R.color.cDDEEE1
                )
            )
        }
        // The total is passed as the combined amount (500 in the example above).
        basicConfigPieChart(selectType, chart, pieValues, countY.toFloat())
    }

    //事故类别
    fun basicConfigPieChartDataAccidentCategories(
        resultSGYYFX: List<SecuritySGLBFXBean>,
        selectType: Int,
        chart: PieChart
    ) {
        // Draws the categories breakdown by counting the four accident grades the server names.
        // Any other grade name is ignored.
        var yiban = 0
        var zhongda = 0
        var teda = 0
        var qinghui = 0
        for (i in 0 until resultSGYYFX.size) {
            // Each matching grade assigns its count rather than adding to it. If a grade name
            // appears twice in the list, the later count replaces the earlier one.
            when (resultSGYYFX[i].accidentsGradeName) {
                "一般事故" -> {
                    if (!Utils.isNull(resultSGYYFX[i].num)) {
                        yiban = Integer.parseInt(resultSGYYFX[i].num)
                    }
                }

                "重大事故" -> {
                    if (!Utils.isNull(resultSGYYFX[i].num)) {
                        zhongda = Integer.parseInt(resultSGYYFX[i].num)
                    }
                }

                "特大事故" -> {
                    if (!Utils.isNull(resultSGYYFX[i].num)) {
                        teda = Integer.parseInt(resultSGYYFX[i].num)
                    }
                }

                "轻微事故" -> {
                    if (!Utils.isNull(resultSGYYFX[i].num)) {
                        qinghui = Integer.parseInt(resultSGYYFX[i].num)
                    }
                }
            }
        }
        // Slices are fractions of this total. For example, 3 general and 1 major give 4, so the
        // slices are 0.75 and 0.25.
        val countEntrys = (yiban + zhongda + teda + qinghui).toFloat()
        // If every count is zero or missing, the chart found by id shows its empty state.
        if (countEntrys == 0f) {
            Utils.setPieChartNodata(requireView().findViewById(R.id.piechart))
        } else {
            // Grades with a zero count are skipped, so pieValues can hold between one and four
            // entries.
            val pieValues = ArrayList<PieEntryElement>()
            if (yiban != 0) {
                pieValues.add(
                    PieEntryElement(
                        "一般事故",
                        (yiban / countEntrys),
                        R.color.cBED1C2
                    )
                )
            }
            if (zhongda != 0) {
                pieValues.add(
                    PieEntryElement(
                        "重大事故 ",
                        (zhongda / countEntrys),
                        R.color.c71A57C
                    )
                )
            }
            if (teda != 0) {
                pieValues.add(
                    PieEntryElement(
                        "特大事故",
                        (teda / countEntrys),
                        R.color.c5F8066
                    )

                )
            }
            if (qinghui != 0) {
                pieValues.add(
                    PieEntryElement(
                        "轻微事故",
                        (qinghui / countEntrys),
                        R.color.cDFE9E1
                    )
                )
            }
            LogUtils.d("---------------pieValues.size ${pieValues.size}")
            basicConfigPieChart(selectType, chart, pieValues, countEntrys)
        }
    }

    /**
     * Binds a progress row from a SecuritySGJDBean: plate, department with vehicle number, name,
     * accident person, insurer and a progress bar.
     */
    class MyAdapter2(layoutId: Int) :
        BaseQuickAdapter<SecuritySGJDBean, BaseViewHolder>(layoutId) {
        /**
         * Rows with a null holder or item are left unbound.
         */
        override fun convert(helper: BaseViewHolder?, item: SecuritySGJDBean?) {
            if (helper != null && item != null) {
                helper
                    .setText(R.id.tv_hpz, item.vehicleNo)
                    .setText(R.id.tv_dw, item.deptName + item.vehicleNum)
                    .setText(R.id.tv_lxdh, item.realName)
                    .setText(R.id.tv_sgcl, item?.accidentMan)
                    .setText(R.id.tv_bxgs, item?.insuranceCompany)

                // When a percentage string is present it is parsed with the locale's percent
                // format. For example, "45%" parses to 0.45, which gives progress 45. A missing
                // value shows "100%" with a full bar.
                val percentage = helper.getView<ProgressBar>(R.id.pb_jd)
                // 有进度值时按百分数解析
                if (item.percentage != null && !TextUtils.isEmpty(item?.percentage)) {
                    val df = NumberFormat.getPercentInstance()
                    var p = 0
                    // If parsing fails, the exception is printed and progress stays 0, while the
                    // label still shows the raw string.
                    try {
                        val number = df.parse(item?.percentage)
                        p = (number.toFloat() * 100).toInt()
                        Log.d(
                            "小数点字符串转百分数",
                            number.toString()
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    percentage.progress = p
                    helper.setText(R.id.tv_jd, item.percentage)
                } else {
                    helper.setText(R.id.tv_jd, "100%")
                    percentage.progress = 100
                }

            }
        }
    }

    /**
     * A single-method interface, so getNetOk callers can pass the result handler as a lambda.
     */
    fun interface GetNetOkListener {
        fun OnReault(listData: List<SecurityAccStatsDept>)
    }

    /**
     * One level of the drill-down table. The constructor arguments set the level's period mode and
     * the department and vehicle context that decide what a row click loads. Nested levels are
     * created as new instances through the outer fragment reference.
     */
    inner class MyAdapter1(dateType: Int, deptId: String?, vehicleId: String?) :
        BaseAbstractAdapter<SecurityAccStatsDept, BaseViewHolder >(R.layout.item_security_stats_new1) {
        var level = 1
        /**
         * The label carried down the levels; it is finally sent as the "name" extra of the
         * day-list screen.
         */
        var name=""
        var dateType = 0
        /**
         * Empty on the department level. It is set once a department has been chosen, or from the
         * start when the fragment was opened for a department.
         */
        var adapterDeptId: String? = null
        /**
         * Set once a vehicle row has been expanded. From then on, clicks go to the period and
         * day-list branch.
         */
        var adapterVehicleId: String? = null
        /**
         * Its tag supplies the period for the first requests, so it must be assigned before any
         * click. Every nested adapter receives the same view.
         */
        lateinit var textview_date: TextView
        init {
            this.dateType = dateType
            this.adapterDeptId = deptId
            this.adapterVehicleId = vehicleId
        }

        /**
         * Binds totals and the expand state, and sets up the click handler that loads, caches and
         * toggles a nested list inside the row.
         */
        override fun convert(helper: BaseViewHolder?, item: SecurityAccStatsDept?) {
            if (helper != null && item != null) {
                // The row is kept out of recycling, so the nested adapter and the visibility set
                // inside the click callback stay with this item instead of being reused for
                // another.
                helper.setIsRecyclable(false)
                val rvData = helper.getView<RecyclerView>(R.id.rv_data)
                // Shows count, loss, casualties and processed count. The nested list's visibility
                // and the arrow icon follow item.rvVisible, and a null value there throws here.
                helper
                    .setText(R.id.tv_time, item?.date)
                    .setText(R.id.tv_cs, item?.cishu.toString())
                    .setText(R.id.tv_ss, item?.sunshi.toString())
                    .setText(R.id.tv_swrs, item?.shangwang.toString())
                    .setText(R.id.tv_clz, item?.chuli.toString())
                    .setGone(R.id.rv_data, item?.rvVisible!!)
                    .setBackgroundRes(
                        R.id.tv_control,
                        if (item.rvVisible!!) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                    )
                    .setOnClickListener(R.id.linearLayout) {
                        // The totals row has nothing to expand.
                        if (item.date == "合计") return@setOnClickListener
                        // Clicks within 1000 ms of the last accepted one are ignored per adapter.
                        if (fastClick()) {
                            // For role "4" the top-level rows are vehicles (see getTableData).
                            // Expanding one requests with no department and the vehicle id, which
                            // returns period rows. A row loads only once: later clicks only toggle
                            // it. An empty response leaves mData empty, so the next click requests
                            // again.
                            if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)) {
                                //未加载过则请求下一级数据，否则只展开/收起
                                if (item?.mData.isNullOrEmpty()) {
                                    getNetOk(
                                        dateType,
                                        textview_date.tag.toString(),
                                        null,
                                        item.id
                                    ) { listData: List<SecurityAccStatsDept> ->
                                        item.mData = listData
                                        // The child level keeps the vehicle id and the parent's
                                        // label. Because adapterVehicleId is set, its clicks take
                                        // the period branch below.
                                        val selectStaffAdapterAdapter =
                                            this@SecurityAccidentFragment1.MyAdapter1( dateType, null, item.id)
                                        selectStaffAdapterAdapter.textview_date = textview_date
                                        selectStaffAdapterAdapter.adapterVehicleId = item.id
                                        selectStaffAdapterAdapter.name = item.date!!
                                        rvData.layoutManager =
                                            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                        rvData.adapter = selectStaffAdapterAdapter
                                        selectStaffAdapterAdapter.setNewData(item?.mData)
                                        item.rvVisible = true
                                        helper.setGone(R.id.rv_data, item?.rvVisible!!)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible!!) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    }
                                } else {
                                    // Toggle without a request: null becomes true, otherwise the
                                    // current value is negated.
                                    item.rvVisible =
                                        if (item?.rvVisible == null) !false else !item?.rvVisible!!
                                    helper.setGone(R.id.rv_data, item?.rvVisible!!)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible!!) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                }

                            }
                            else if (Utils.isNullAndT(this.adapterVehicleId)) {
                                // A department is known but no vehicle. The request sends the
                                // department and the clicked row's id as vehicle, so the server
                                // returns period rows for that vehicle.
                                if (!Utils.isNullAndT(this.adapterDeptId)) {
                                    //部门下按车辆展开
                                    if (item?.mData.isNullOrEmpty()) {
                                        getNetOk(
                                            dateType,
                                            textview_date.tag.toString(),
                                            adapterDeptId,
                                            item.id
                                        ) { listData: List<SecurityAccStatsDept> ->
                                            item.mData = listData
                                            // The child carries both ids, so its clicks go to the
                                            // period branch.
                                            val selectStaffAdapterAdapter =
                                                this@SecurityAccidentFragment1.MyAdapter1(dateType, this.adapterDeptId, item.id)
                                            selectStaffAdapterAdapter.textview_date = textview_date
                                            selectStaffAdapterAdapter.adapterVehicleId = item.id

                                            selectStaffAdapterAdapter.name = item.date!!
                                            rvData.layoutManager =
                                                LinearLayoutManager(
                                                    mContext,
                                                    RecyclerView.VERTICAL,
                                                    false
                                                )
                                            rvData.adapter = selectStaffAdapterAdapter
                                            selectStaffAdapterAdapter.setNewData(item?.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item?.rvVisible!!)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible!!) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    } else {
                                        item.rvVisible =
                                            if (item?.rvVisible == null) !false else !item?.rvVisible!!
                                        helper.setGone(R.id.rv_data, item?.rvVisible!!)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible!!) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    }

                                } else {
                                    //一级 按部门展开
                                    if (item?.mData.isNullOrEmpty()) {
                                        // Top level with no department. The clicked row's id is
                                        // sent as deptId with no vehicle, and getNetOk then builds
                                        // vehicle rows. The child stores that department, so its
                                        // clicks take the branch above.
                                        getNetOk(
                                            dateType,
                                            textview_date.tag.toString(),
                                            item.id,
                                            null
                                        ) { listData: List<SecurityAccStatsDept> ->
                                            item.mData = listData
                                            val selectStaffAdapterAdapter =
                                                this@SecurityAccidentFragment1.MyAdapter1( dateType, item.id, null)
                                            selectStaffAdapterAdapter.textview_date = textview_date

                                            selectStaffAdapterAdapter.name = item.date!!
                                            rvData.layoutManager =
                                                LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                            rvData.adapter = selectStaffAdapterAdapter
                                            selectStaffAdapterAdapter.setNewData(item?.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item?.rvVisible!!)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible!!) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    } else {
                                        item.rvVisible =
                                            if (item?.rvVisible == null) !false else !item?.rvVisible!!
                                        helper.setGone(R.id.rv_data, item?.rvVisible!!)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible!!) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    }

                                }
                            } else {
                                //有车辆Id
                                if (dateType != 1) {
                                    if (item?.mData.isNullOrEmpty()) {
                                        // Quarter or year period row. Its own issusTime is
                                        // requested with type 1, so the result is monthly rows for
                                        // the same department and vehicle.
                                        getNetOk(
                                            1,
                                            item!!.issusTime,
                                            this.adapterDeptId,
                                            this.adapterVehicleId
                                        ) { listData: List<SecurityAccStatsDept> ->
                                            item.mData = listData
                                            // The child is fixed to mode 1, so clicking one of its
                                            // rows opens the day list instead of loading again.
                                            val selectStaffAdapterAdapter =
                                                this@SecurityAccidentFragment1.MyAdapter1(1, this.adapterDeptId, this.adapterVehicleId)
                                            selectStaffAdapterAdapter.textview_date = textview_date
                                            // The label here stays the vehicle label, since
                                            // item.date on a period row is a time.
                                            selectStaffAdapterAdapter.name = name
                                            rvData.layoutManager =
                                                LinearLayoutManager(
                                                    mContext,
                                                    RecyclerView.VERTICAL,
                                                    false
                                                )
                                            rvData.adapter = selectStaffAdapterAdapter
                                            selectStaffAdapterAdapter.setNewData(item?.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item?.rvVisible!!)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible!!) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    } else {
                                        item.rvVisible =
                                            if (item?.rvVisible == null) !false else !item?.rvVisible!!
                                        helper.setGone(R.id.rv_data, item?.rvVisible!!)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible!!) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    }

                                } else {
                                    //已经到最后一级了
                                    val intent = Intent(
                                        mContext,
                                        SecurityAccidentDayListActivity::class.java
                                    )
                                    // At the monthly level a click opens the day list with
                                    // vehicle, department, label and the row's issusTime.
                                    intent.putExtra(
                                        "vehicleId",
                                        adapterVehicleId
                                    )
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra("name", name)
                                    intent.putExtra("time", item?.issusTime)
                                    mContext.startActivity(intent)
                                }


                            }
                        }
                    }
                // Rows that open the day list get the right-pointing icon in place of the expand
                // arrow.
                if (!Utils.isNullAndT(adapterVehicleId) && dateType == 1 ) {
                    helper.setBackgroundRes(
                        R.id.tv_control,
                       R.mipmap.icon_right_open
                    )
                }
                // The totals row shows a transparent background instead of an arrow.
                if (item?.date == "合计") {
                    helper.setBackgroundRes(
                        R.id.tv_control,
                        R.color.beijingtouming
                    )

                }
            }
        }

        var lastClick = 0L
        /**
         * Accepts a click only when more than 1000 ms have passed since the last accepted one. For
         * example, a click at t followed by t+800 is refused, but t+1200 is accepted and resets
         * the window.
         */
        fun fastClick(): Boolean {
            return if (System.currentTimeMillis() - lastClick <= 1000) {
                false
            } else {
                lastClick = System.currentTimeMillis()
                true
            }
        }

        /**
         * Loads one drill-down level and passes the built rows to listListener. Failures only log
         * and close the dialog, so the row stays collapsed with nothing cached.
         */
        fun getNetOk(type: Int, time: String, deptId: String?, vehicleId: String?, listListener: GetNetOkListener) {
            val url = LuYunServiceApi.BASE_URL + "/blade-safe/trainingAnaly/selectAppStatis"
            UtilsKotlin.showProgressDialog(mContext)
            val params: MutableMap<String, Any> = HashMap()
            params["type"] = type.toString()
            // Up to 500 records are requested per level.
            params["size"] = "500"
            params["issusTime"] = time
            // Null ids are left out of the query instead of being sent empty.
            if (deptId != null) {
                params["deptId"] = deptId
            }
            if (vehicleId != null) {
                params["vehicleId"] = vehicleId
            }

            OkhttpUtil.okHttpGet(url, params, UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    // The listener is not called on failure.
                    override fun onFailure(call: Call, e: Exception) {
                        Log.e("----onFailure----", e.message.toString())
                        UtilsKotlin.dismissProgressDialog()
                    }

                    override fun onResponse(response: String) {
                        Log.d("----onResponse----", response)
                        UtilsKotlin.dismissProgressDialog()
                        try {
                            val gson = Gson().fromJson(
                                response,
                                SecurityAccStatsDataNewBean::class.java
                            )
                            val data = gson.data
                            val code = gson.code
                            val msg = gson.msg
                            // Only code 200 builds rows. Any other code shows the server's message
                            // as a toast.
                            if (code == 200) {
                                val list: ArrayList<SecurityAccStatsDept> = ArrayList()
                                for (it in data.records) {
                                    // A department with no vehicle yields vehicle rows keyed by
                                    // vehicleId. Every other combination yields period rows
                                    // labelled by accidentTime with an empty id, whose clicks
                                    // later use issusTime. Empty count strings become 0.
                                    if (!Utils.isNullAndT(deptId) && Utils.isNullAndT(vehicleId)) {
                                        list.add(
                                            SecurityAccStatsDept(
                                                it.vehicleNo,
                                                if (it.total.isNullOrEmpty()) 0 else it.total.toInt(),
                                                it.sumLoss?: 0.0,
                                                if (it.sumDeathInjury.isNullOrEmpty()) 0 else it.sumDeathInjury.toInt(),
                                                if (it.num.isNullOrEmpty()) 0 else it.num.toInt(),
                                                "",
                                                it.vehicleId,
                                                it.issusTime
                                            )
                                        )
                                    } else {
                                        list.add(
                                            SecurityAccStatsDept(
                                                it.accidentTime,
                                                if (it.total.isNullOrEmpty()) 0 else it.total.toInt(),
                                                it.sumLoss?: 0.0,
                                                if (it.sumDeathInjury.isNullOrEmpty()) 0 else it.sumDeathInjury.toInt(),
                                                if (it.num.isNullOrEmpty()) 0 else it.num.toInt(),
                                                "",
                                                "",
                                                it.issusTime
                                            )
                                        )
                                    }
                                }
                                // The listener runs only after the whole list is built.
                                listListener.OnReault(list)
                            } else {
                                // Non-200 responses leave the row unexpanded.
                                ToastUtils.showToastCenter(msg)
                            }
                        } catch (e: Exception) {
                            e.message
                            // Bad JSON or a count string that toInt cannot read ends here with a
                            // toast, and the listener is not called.
                            ToastUtils.showToastCenter("数据解析失败")
                        }
                    }
                })
        }

    }

    /**
     * Builds the top table rows from the view-model records and puts a totals row first.
     */
    private fun getTableData(resultPXQKDD: List<Record38>) {

        val list: ArrayList<SecurityAccStatsDept> = ArrayList()
        var sumcishu = 0
        var sumloss = 0.0
        var sumshangwang = 0
        var sumchuliless = 0
        for (it in resultPXQKDD) {
            // Department rows appear when no department is set and the role is not "4". Otherwise
            // the rows are vehicles. Either way the row's id is what a click sends to the server.
            if (Utils.isNullAndT(deptId) && MateApplication.roleType != "4") {
                list.add(
                    SecurityAccStatsDept(
                        it.deptName,
                        if (it.total == null) 0 else it.total.toInt(),
                        it.sumLoss?: 0.0,
                        if (it.sumDeathInjury == null) 0 else it.sumDeathInjury.toInt(),
                        if (it.num == null) 0 else it.num.toInt(),
                        "[查看]",
                        it.deptId,
                        it.issusTime
                    )
                )
            } else {
                list.add(
                    SecurityAccStatsDept(
                        it.vehicleNo,
                        if (it.total == null) 0 else it.total.toInt(),
                        it.sumLoss?: 0.0,
                        if (it.sumDeathInjury == null) 0 else it.sumDeathInjury.toInt(),
                        if (it.num == null) 0 else it.num.toInt(),
                        "[查看]",
                        it.vehicleId,
                        it.issusTime
                    )
                )

            }
            // The totals sum the same null-to-zero values shown in the rows. For example, totals
            // "3" and "2" give 5.
            sumcishu += if (it.total == null) 0 else it.total.toInt()
            sumloss += it.sumLoss ?: 0.0
            sumshangwang += if (it.sumDeathInjury == null) 0 else it.sumDeathInjury.toInt()
            sumchuliless += if (it.num == null) 0 else it.num.toInt()

        }
        // Inserted at index 0 with no id, so the totals row sits above the data. MyAdapter1
        // recognises it by its label.
        list.add(
            0, SecurityAccStatsDept(
                "合计",
                sumcishu,
                sumloss ,
                sumshangwang,
                sumchuliless,
                ""
            )
        )
        mAdapter1.setNewData(list)
    }

    /**
     * Sums the same four columns plus lossNum over the records and appends a 合计 row last.
     * getTableData, by contrast, puts its totals row first.
     */
    private fun getTableData2(resultPXQKDD: List<Record38>) {
        val list: ArrayList<SecurityAccStatsVehicle> = ArrayList()
        var sumcishu = 0
        var sumloss = 0.0
        var sumshangwang = 0
        var sumchuliless = 0
        var lossNum = 0.0
        for (it in resultPXQKDD) {
            list.add(
                SecurityAccStatsVehicle(
                    it.accidentTime,
                    if (it.total == null) 0 else it.total.toInt(),
                    it.sumLoss?: 0.0,
                    if (it.sumDeathInjury == null) 0 else it.sumDeathInjury.toInt(),
                    if (it.num == null) 0 else it.num.toInt(),
                    it.lossNum.toDouble()
                )
            )
            sumcishu += if (it.total == null) 0 else it.total.toInt()
            sumloss += it.sumLoss ?: 0.0
            sumshangwang += if (it.sumDeathInjury == null) 0 else it.sumDeathInjury.toInt()
            sumchuliless += if (it.num == null) 0 else it.num.toInt()
            lossNum += it.lossNum.toDouble()
        }
        list.add(
            SecurityAccStatsVehicle(
                "合计",
                sumcishu,
                sumloss ,
                sumshangwang,
                sumchuliless,
                lossNum
            )
        )
    }

    override fun getContentView(): Int {
        return R.layout.fragment_security_accident1
    }

    override fun providerVMClass(): Class<SecurityViewModel>? {
        return SecurityViewModel::class.java
    }
}
