/*
 * Shows an income statistics table for one day, month or year and lets the user step or pick the
 * period. setBundleData stores the period mode and the filter ids, and initView later reads them
 * to format the date label and wire the arrow and picker controls. onViewCreated styles the
 * SmartTable and builds columnList, which setTableData needs before any rows arrive. initData
 * sends the label text to the view model; the observer in startObserve passes the result list
 * through setTable and getTableData, which put a total row first and hand the rows to the table.
 */
package com.norverex.assistant.mp.ui.home.income.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.bg.BaseBackgroundFormat
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat
import com.bin.david.form.data.format.bg.ICellBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.bin.david.form.data.table.TableData
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.IncomeStatData
import com.norverex.assistant.mp.data.ui.IncomeColumnDriverTwo
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.income.IncomeViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import java.util.Calendar

/*
* 收入统计表
* */
class IncomeStatsFragment2 : XBaseFragment<IncomeViewModel>() {
    /**
     * 0：按年搜索、、1：按 日搜索；2：按月搜索；
     */
    private var dateType = 0
    private var level = 0
    /**
     * deptId, vehicleId and userId are forwarded unchanged to queryStatAllData on every reload.
     */
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var userId: String? = null
    /**
     * Used as the prefix of the description text in configDateTypeViews.
     */
    private var name: String? = ""
    private var title: String = ""
    /**
     * Assigned in onViewCreated, so configSmartTable and setTableData must not run before the view
     * exists.
     */
    private lateinit var smarttable_income: SmartTable<IncomeColumnDriverTwo>
    /**
     * A period passed in from outside; when present it replaces the current-date label in
     * initView.
     */
    private var dateTime: String?=null
    /**
     * Built once in configSmartTable and reused by every setTableData call, so data must not
     * arrive before that method has run.
     */
    private lateinit var columnList: List<Column<Any>>
    private fun configDateTypeViews() {
        requireView().findViewById<TextView>(R.id.textview_description).text = name + "收入信息统计表"
    }

    override fun providerVMClass(): Class<IncomeViewModel>? = IncomeViewModel::class.java

    /**
     * Both observers close the progress dialog that initData opens, so the dialog closes on either
     * success or error.
     */
    override fun startObserve() {
        //获取服务器返回报表数据
        with(mViewModel) {
            queryAllStatsData.observe(this@IncomeStatsFragment2) {
                dismissProgressDialog()
                setTable(it.resultVehicleIncom)
            }
            errMsg.observe(this@IncomeStatsFragment2) {
                dismissProgressDialog()
                if (it != null) showToastMessage(it)
            }
        }
    }

    /**
     * Holds the most recent server list; only setTable assigns it.
     */
    lateinit var mData: List<IncomeStatData>

    /**
     * Entry point for server data: it keeps the list and rebuilds the whole table from it.
     */
    fun setTable(mData: List<IncomeStatData>) {
        this.mData = mData
        getTableData(mData)
    }

    /**
     * Must be called before initView, because dateType chooses the label format and the arrow
     * step, and dateTime may replace the label; a null title is stored as an empty string.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        name: String?,
        title: String?,
        dateTime:String?
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        this.title = title ?: ""
        this.dateTime=dateTime
    }

    /**
     * The label starts at the current time in a pattern that matches dateType: yyyy-MM-dd for 1,
     * yyyy-MM for 2, and yyyy for any other value.
     */
    override fun initView() {
        configDateTypeViews()
        when (dateType) {
            1 -> requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            2 -> requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            else -> requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // This runs after the default label is set, so a passed period wins whenever
        // Utils.isNullAndT returns false for it.
        if (!Utils.isNullAndT(dateTime))  requireView().findViewById<TextView>(R.id.textview_date).text = dateTime   //使用传入的日期

        // The left arrow parses the label with the pattern of the current mode and shifts it back
        // one unit (a day, a month or a year), writes it back, then reloads. The label text is the
        // only stored copy of the selected period.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            // fastClick(1) gates each tap before the period changes.
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM-dd",
                            Calendar.DATE,
                            -1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                    2 -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            -1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                    else -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            -1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                }
            }
        }
        // Mirror of the left arrow with a step of +1 in the same unit, so in month mode one tap
        // moves the label to the next month.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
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
                        initData()
                    }
                    2 -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                    else -> {
                        val nextDate = Utils.nextDate(
                            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            1
                        )
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                }
            }
        }
        // The picker callback ignores its date argument, and initData reads the period from the
        // label instead.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(
                    requireView().findViewById<TextView>(R.id.textview_date),
                    dateType, object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            initData()
                        }
                    })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smarttable_income = view.findViewById(R.id.smarttable_income)
        configSmartTable()
    }

    /**
     * Passed to the table through setCountBgCellFormat. It resolves content_bg through
     * requireActivity on each call, so it needs an attached activity.
     */
    var background: ICellBackgroundFormat<Column<Any>> = object :
        BaseCellBackgroundFormat<Column<Any>>() {
        override fun getBackGroundColor(column: Column<Any>): Int {
            return ContextCompat.getColor(requireActivity(), R.color.content_bg)
        }

        // Only the column named 操作 gets a separate text value; every other column returns 0.
        override fun getTextColor(column: Column<Any>): Int {
            if ("操作" == column.columnName) {
                return R.color.blue
            }
            return 0;
        }
    }

    /**
     * Titles use 13 sp black text on a light background and content uses 12 sp text. The row and
     * column sequence headers and the table title are hidden, and cells get 15 vertical and 0
     * horizontal padding.
     */
    private fun configSmartTable() {
        smarttable_income.config.apply {
            setColumnTitleStyle(FontStyle(activity, 13, getCompatColor(R.color.black)))
            setContentStyle(FontStyle(activity, 12, getCompatColor(R.color.c133246)))
            setColumnTitleBackground(BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc)))
            setShowXSequence(false)
            setShowYSequence(false)
            setShowTableTitle(false)
            setMinTableWidth(40)
            setHorizontalPadding(0)
            setVerticalPadding(15)
            setCountBgCellFormat(background)
        }
        columnList = getadminStatisticsColumnList()
    }

    /**
     * Each row converts its own values with NumUtils.getLong, while the totals add up the raw
     * doubles and convert once at the end. Two rows of 1.4 therefore give a total of getLong(2.8),
     * which can differ from the sum of the two shown row values. An empty list yields only the
     * total row, built from sums of 0.0.
     */
    private fun getTableData(mData: List<IncomeStatData>) {
        val list = ArrayList<IncomeColumnDriverTwo>()
        var oil: Long = 0
        var max: Long = 0
        var payment: Long = 0
        var tire: Long = 0
        var parts: Long = 0
        var fix: Long = 0
        var special: Long = 0
        var other: Long = 0
        var netIncome: Long = 0
        // Long accumulators declared above receive their values only after the loop, once from the
        // double sums.
        var size: Int = mData.size

        var max1 = 0.00
        var max2 = 0.00
        var max3 = 0.00
        var max4 = 0.00
        var max5 = 0.00
        var max6 = 0.00
        var max7 = 0.00
        var max8 = 0.00
        var max9 = 0.00
        var max10=0.00
        for (i in 0 until size) {
            var dataBean = mData.get(i)

            // The fuel cell combines fule and fuel, and the total uses max1 + max2 in the same
            // way, so both always cover both fields.
            list.add(
                IncomeColumnDriverTwo(
                    dataBean.name,
                    NumUtils.getLong(dataBean.income),
                    NumUtils.getLong((dataBean.fule) + (dataBean.fuel)),
                    NumUtils.getLong(dataBean.salary),
                    NumUtils.getLong(dataBean.tyre),
                    NumUtils.getLong(dataBean.partsType),
                    NumUtils.getLong(dataBean.repair),
                    NumUtils.getLong(dataBean.special),
                    NumUtils.getLong(dataBean.other),
                    NumUtils.getLong(dataBean.profitIncome)
                )
            )
            // max1 through max10 follow the order of the fields read here; max10 collects income,
            // which becomes the gross total.
            max1 +=  (dataBean.fule)
            max2 +=  (dataBean.fuel)
            max3 +=  (dataBean.salary)
            max4 +=  (dataBean.tyre)
            max5 += (dataBean.partsType)
            max6 += (dataBean.repair)
            max7 += (dataBean.special)
            max8 +=  (dataBean.other)
            max9 +=  (dataBean.profitIncome)
            max10 += (dataBean.income)
        }
        max = NumUtils.getLong(max10)
        oil = NumUtils.getLong(max1 + max2)
        payment = NumUtils.getLong(max3)
        tire = NumUtils.getLong(max4)
        parts = NumUtils.getLong(max5)
        fix = NumUtils.getLong(max6)
        special = NumUtils.getLong(max7)
        other = NumUtils.getLong(max8)
        netIncome = NumUtils.getLong(max9)

        // 合计行放在首行
        list.add(
            0,
            IncomeColumnDriverTwo(
                "总计", max, oil, payment, tire,
                parts, fix, special,
                other, netIncome
            )
        )
        // setTableData replaces the table contents completely, so repeated loads do not add rows.
        setTableData(list)
    }

    // 设置表格数据
    private fun setTableData(dataList: MutableList<IncomeColumnDriverTwo>) {
        // The table name is not shown, because configSmartTable turns off the table title.
        val tableData: TableData<IncomeColumnDriverTwo> =
            TableData<IncomeColumnDriverTwo>("表格名", dataList, columnList)
        smarttable_income.setTableData(tableData)
    }

    /**
     * Each Column binds its header to a property of IncomeColumnDriverTwo by the field name given,
     * so the names must match that class. The first header, 日期, reads carTeamName.
     */
    fun getadminStatisticsColumnList(): MutableList<Column<Any>> {
        val columnList: MutableList<Column<Any>> = ArrayList()
        val dateColumn: Column<Any> = Column("日期", "carTeamName")
        // The first two columns are fixed, so they stay in view while the other columns scroll
        // sideways.
        dateColumn.isFixed = true;
        columnList.add(dateColumn)
        val grossIncomeColumn: Column<Any> = Column("毛收入", "grossIncome")
        grossIncomeColumn.isFixed = true;
        columnList.add(grossIncomeColumn)
        columnList.add(Column("燃料", "oil"))
        columnList.add(Column("薪酬", "payment"))
        columnList.add(Column("轮胎", "tire"))
        columnList.add(Column("配件", "parts"))
        columnList.add(Column("修理", "fix"))
        columnList.add(Column("专项", "special"))
        columnList.add(Column("其他", "other"))
        columnList.add(Column("纯收入", "netIncome"))
        return columnList
    }

    /**
     * The period comes from the label text in whichever format the mode uses, and the constant
     * "month" is sent whatever dateType is.
     */
    override fun initData() {
        showProgressDialog()

        mViewModel.queryStatAllData(
            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
            "month",
            deptId,
            vehicleId,
            userId
        )
    }

    /**
     * The fragment uses the activity_break_rules_stats_by_driver layout, which must provide the
     * textview_date, arrow, description and smarttable_income views looked up above.
     */
    override fun getContentView(): Int {
        return R.layout.activity_break_rules_stats_by_driver
    }
}
