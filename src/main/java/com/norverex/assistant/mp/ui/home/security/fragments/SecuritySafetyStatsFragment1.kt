/*
 * Shows training statistics for one month, quarter or year as six summary counts, a per-department
 * table, a training-type pie chart and a per-person bar chart. The period kind, the title name and
 * other values come in through setBundleData before the views are built. Opening the fragment and
 * each period change call SecurityViewModel.checkProessPXTJFX, but only for ADMIN users. The view
 * model answers through mapInitValues15, and one handler splits that result across the four views.
 * A progress dialog is shown before each request and closed on a result, on an error message or
 * when the user is not an admin.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.bg.BaseBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.bin.david.form.data.table.TableData
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarEntry
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.column.SecurityColumnAdminMoth
import com.norverex.assistant.mp.data.datas.SecurityPXDDBean
import com.norverex.assistant.mp.data.datas.SecurityPXLXFXBean
import com.norverex.assistant.mp.data.datas.SecurityPXQK2Bean
import com.norverex.assistant.mp.data.datas.SecurityRSFXBean
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.ui.home.security.basicConfigBarChart2
import com.norverex.assistant.mp.ui.home.security.basicConfigPieChartDataTrainingTypes
import com.norverex.assistant.mp.ui.home.security.basicConfigPieChartDataTrainingTypes2
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.fragment_security_sefety_stats1.*

class SecuritySafetyStatsFragment1 : XBaseFragment<SecurityViewModel>() {

    // Period kind read by the date controls and the requests: 1 is month, 2 is quarter, and other
    // values take the year branch in configDateTypeViews. It stays 0 until setBundleData sets it.
    private var dateType = 0
    private var level = 0
    private var tid = 0
    private var name = ""
    private var title = ""
    // Month string in yyyy-MM form that anchors quarter mode. The label only shows the
    // getYearQuarter text, so quarter stepping and quarter requests use this field instead of
    // reading the label back.
    var dateType2Time = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")

    private lateinit var smarttable_income: SmartTable<SecurityColumnAdminMoth>
    // Set in configSmartTable from onViewCreated. setTableData reads it, so a table result that
    // arrived before that would hit an uninitialized lateinit property.
    private lateinit var columnList: List<Column<Any>>


    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java

    override fun startObserve() {
        mViewModel.run {
            // One result carries all four parts, and each part fills its own view. The dialog is
            // closed first, so it goes away even if a setter throws.
            mapInitValues15.observe(this@SecuritySafetyStatsFragment1) {
                dismissProgressDialog()
                setPXQK(it.resultPXQK)
                setTable(it.resultPXQKDD)
                setPXLX(it.resultPXLXFX)
                initBarChart(it.resultRSFX)
            }
            // Error path for the same requests; it closes the dialog opened by initData and shows
            // the message only when it is non-null.
            errMsg.observe(this@SecuritySafetyStatsFragment1) {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }
            }
        }
    }

    fun setPXLX(resultPXLXFX: MutableList<SecurityPXLXFXBean>) {
        basicConfigPieChartDataTrainingTypes2(resultPXLXFX, piechart)
    }

    // Builds two bar series that share x positions: yVals1 holds planNum and yVals2 holds joinNum.
    // For three people the entries sit at x = 0, 1 and 2, and realName gives each label.
    private fun initBarChart(data: MutableList<SecurityRSFXBean>) {
        val dataSets = ArrayList<ArrayList<BarEntry>>()

        val yVals1 = ArrayList<BarEntry>()
        val yVals2 = ArrayList<BarEntry>()
        dataSets.add(yVals1)
        dataSets.add(yVals2)

        // Labels are pre-sized to the data count so that label index i matches the entries at x =
        // i.
        val labels = Array(data.size) {
            ""
        }
        for (index in data.indices) {
            labels[index] = data[index].realName
            if (TextUtils.isEmpty(data[index].planNum.toString())) {
                yVals1.add(BarEntry(index.toFloat(), 0f))
            } else {
                yVals1.add(BarEntry(index.toFloat(), data[index].planNum.toFloat()))
            }
            if (TextUtils.isEmpty(data[index].joinNum.toString())) {
                yVals2.add(BarEntry(index.toFloat(), 0f))
            } else {
                yVals2.add(BarEntry(index.toFloat(), data[index].joinNum.toFloat()))
            }
        }
        basicConfigBarChart2(barchart,dataSets,labels)
    }

    fun setTable(resultPXQKDD: MutableList<SecurityPXDDBean>) {
        getTableData(resultPXQKDD)
    }

    @SuppressLint("SetTextI18n")
    fun setPXQK(resultPXQK: SecurityPXQK2Bean) {
        // Only records[0] is shown. An empty list sets every field to zero with the same unit
        // suffix as a filled row.
        if (resultPXQK.records.isEmpty()) {
            tv_pxs.text = "0次"
            tv_pxrs.text = "0人"
            tv_ywcs.text = "0次"
            tv_ywcs2.text = "0人"
            tv_wwcs.text = "0次"
            tv_wwcs2.text = "0人"
        } else {
            tv_pxs.text = "${resultPXQK.records[0].sumPlayNum}次"
            tv_pxrs.text = "${resultPXQK.records[0].sumUserNum}人"
            tv_ywcs.text = "${resultPXQK.records[0].sumCompleteNum}次"
            tv_ywcs2.text = "${resultPXQK.records[0].sumJoinNum}人"
            tv_wwcs.text = "${resultPXQK.records[0].sumnoCompleteNum}次"
            tv_wwcs2.text = "${resultPXQK.records[0].sumnoJoinNum}人"
        }
    }

    // Has to run before initView and initData, since both read these fields, the title and the
    // period kind.
    fun setBundleData(
        dateType: Int, level: Int, tid: Int,
        name: String,
        title: String
    ) {
        this.dateType = dateType
        this.level = level
        this.tid = tid
        this.name = name
        this.title = title
    }

    override fun initView() {

        Utils.setPieChartNodata(piechart)

        Utils.setBarChartNodata(barchart)

        textview_security_sefety_stats1.text = name + " 培训分析"

        configDateTypeViews()

        // The two radio buttons switch between the pie and bar charts by visibility alone; neither
        // chart is rebuilt.
        rb_1.setOnClickListener {
            piechart.visibility = View.VISIBLE
            barchart.visibility = View.GONE

        }
        rb_2.setOnClickListener {
            piechart.visibility = View.GONE
            barchart.visibility = View.VISIBLE
        }
    }

    /**
     *配置切换周期
     */
    private fun configDateTypeViews() {
        //月->季->年
        if (dateType == 1) {
            // Month and year modes start from the current clock. Quarter mode starts from
            // dateType2Time, which also starts at the current month.
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else if (dateType == 2) {
            textview_date.text = Utils.getYearQuarter(dateType2Time)
        } else {
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        /**
         * 上一个周期
         */
        linearLayout_left.setOnClickListener {
            // A click acts only when fastClick(1) returns true.
            if (fastClick(1)) {
                /**
                 * 上一个月
                 */
                if (dateType == 1) {
                    // Month and year modes step by parsing the label text and then write the new
                    // value back to it, so the next step continues from what is shown.
                    val dateStr = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", 2, -1)
                    textview_date.text = dateStr

                    initData(dateStr)
                } else if (dateType == 2) {
                    // Quarter mode moves the stored month back three months, which is one quarter.
                    // The request is then sent that month, not the quarter text.
                    dateType2Time = Utils.nextDate(dateType2Time, "yyyy-MM", 2, -3)
                    textview_date.text = Utils.getYearQuarter(dateType2Time)

                    initData(dateType2Time)
                } else {
                    val dateStr = Utils.nextDate(textview_date.text.toString(), "yyyy", 1, -1)
                    textview_date.text = dateStr

                    initData(dateStr)
                }
            }
        }
        /**
         * 下一个周期
         */
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                /**
                 * 下一个月
                 */
                if (dateType == 1) {
                    val dateStr = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", 2, 1)
                    textview_date.text = dateStr

                    initData(dateStr)
                } else if (dateType == 2) {
                    // Moves the stored month forward by three months, so from a month in Q2 the
                    // label moves to Q3.
                    dateType2Time = Utils.nextDate(dateType2Time, "yyyy-MM", 2, 3)
                    textview_date.text = Utils.getYearQuarter(dateType2Time)
                    initData(dateType2Time)
                } else {
                    val dateStr = Utils.nextDate(textview_date.text.toString(), "yyyy", 1, 1)
                    textview_date.text = dateStr

                    initData(dateStr)
                }
            }
        }

        textview_date.setOnClickListener {
            if (fastClick(1)) {
                // textview_date is passed to the picker. Only quarter mode stores the picked date
                // and relabels here; in every mode the picked string is sent unchanged as the
                // request period.
                showTimePicketPickerYearQuarter(textview_date, dateType, object : BaseFragment.PickerListener {

                    override fun OnReault(date: String) {

                        if (dateType == 2) {
                            dateType2Time = date
                            textview_date.text = Utils.getYearQuarter(dateType2Time)
                        }

                        initData(date)
                    }
                })
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up the table and styles it before any data can arrive, which also sets columnList.
        smarttable_income = view.findViewById(R.id.smarttable_income)
        configSmartTable()
    }

    /**
     * 配置表格
     */
    private fun configSmartTable() {

        // Hides the row and column sequence headers and the table title; header and content use
        // 15-size fonts in the given colors.
        smarttable_income.config
            .setColumnTitleBackground(BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc)))
            .setContentStyle(FontStyle(activity, 15, getCompatColor(R.color.c133246)))
            .setColumnTitleStyle(FontStyle(activity, 15, getCompatColor(R.color.black)))
            .setShowYSequence(false)
            .setShowXSequence(false)
            .setShowTableTitle(false)
            .setMinTableWidth(100)
        columnList = getadminStatisticsColumnList()
    }

    /**
     * 初始化表格数据
     */
    private fun getTableData(resultPXQKDD: MutableList<SecurityPXDDBean>) {
        val list = mutableListOf<SecurityColumnAdminMoth>()
        for (index in resultPXQKDD.indices) {
            val bean = resultPXQKDD[index]
            // People per department is computed as joined plus not joined, not read from a field.
            list.add(SecurityColumnAdminMoth(bean.deptName, bean.playNum, bean.issusFinNum, bean.issusNoFinNum,
                bean.joinUserNum + bean.noJoinUserNum, bean.joinUserNum, bean.noJoinUserNum))
        }

        var plan = 0
        var completed = 0
        var incomplete = 0
        var peopleNum = 0
        var join = 0
        var unJoin = 0

        list.forEach {
            plan += it.plan
            completed += it.completed
            incomplete += it.incomplete
            peopleNum += it.peopleNum
            join += it.join
            unJoin += it.unJoin
        }
        // Adds a totals row by summing each numeric column; for example, plan values 3 and 5 give
        // a total plan of 8. With no departments, only an all-zero totals row is shown.
        list.add(
            SecurityColumnAdminMoth(
                "总计",
                plan,
                completed, incomplete, peopleNum, join, unJoin
            )
        )
        setTableData(list)
    }

    /**
     * 渲染表格数据
     */
    private fun setTableData(dataList: List<SecurityColumnAdminMoth>) {
        // Each render builds a new TableData from the rows and the shared column list, replacing
        // what the table showed before.
        val tableData = TableData("表格名", dataList, columnList)
        smarttable_income.tableData = tableData
    }

    /**
     * 配置表头
     */
    fun getadminStatisticsColumnList(): List<Column<Any>> {
        val list = mutableListOf<Column<Any>>()
        // The second argument names the row field SmartTable reads for that column, so each name
        // has to match a property of SecurityColumnAdminMoth.
        list.add(Column("队别", "teamName"))
        list.add(Column("培训计划", "plan"))
        list.add(Column("已完成", "completed"))
        list.add(Column("未完成", "incomplete"))
        list.add(Column("培训人数", "peopleNum"))
        list.add(Column("已参加", "join"))
        list.add(Column("未参加", "unJoin"))
        return list
    }


    /**
     * 基础饼状图
     */
    private fun initRingPieChart(piechart: PieChart, selectType: Int) {

        basicConfigPieChartDataTrainingTypes(this)
    }

    override fun initData() {
        showProgressDialog()
        var time = ""
        // Takes the period from the current clock: yyyy-MM for month, yyyy for dateType 3, and
        // yyyy-MM for every other value, including quarter mode.
        if (dateType == 1) {
            val datetime = System.currentTimeMillis()
            time = Utils.getTimeString(datetime, "yyyy-MM")
            LogUtils.d("----------s---------" + (System.currentTimeMillis()))
            LogUtils.d("-----------d--------" + datetime)
        } else if (dateType == 3) {
            time = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        } else {
            time = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        }
        // The request is only made for ADMIN users; for others the dialog is closed again.
        getApplicationUserType().let {
            if (it == UserType.ADMIN) {
                mViewModel.checkProessPXTJFX(dateType.toString(), time)
            } else {
                dismissProgressDialog()
            }
        }
    }

    // Used by the period controls; the given string is sent as the period together with the
    // current dateType.
    fun initData(dateTime: String) {
        showProgressDialog()
        getApplicationUserType().let {
            if (it == UserType.ADMIN) {
                mViewModel.checkProessPXTJFX(dateType.toString(), dateTime)
            } else {
                dismissProgressDialog()
            }
        }
    }

    // Layout whose view IDs the synthetic accessors in this class resolve against.
    override fun getContentView(): Int {
        return R.layout.fragment_security_sefety_stats1
    }
}
