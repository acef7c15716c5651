/*
 * Shows income and cost totals for one day, month or year as a table, with a total row on top and
 * a "查看" link on each row that opens IncomeStatsActivityNew for that row. Values stored by
 * setBundleData are read by initView, configSmartTable and initData, so they only take effect if
 * set before those run. initData asks IncomeViewModel for data. startObserve receives the result,
 * and setTable and getTableData turn it into table rows, while the ids in the result replace the
 * fragment's own. The last column's click handler indexes mData, which getTableData shifts by one
 * placeholder so that table positions and list positions match.
 */
package com.norverex.assistant.mp.ui.home.income.fragments

import android.os.Bundle
import android.view.View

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
import com.norverex.assistant.mp.data.ui.IncomeColumnDriverThree
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.income.IncomeViewModel
import com.norverex.assistant.mp.ui.home.income.activities.IncomeStatsActivityNew
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils

import kotlinx.android.synthetic.main.activity_break_rules_stats_by_driver.*
import org.jetbrains.anko.support.v4.startActivity
import java.util.Calendar

class IncomeStatsFragment4 : XBaseFragment<IncomeViewModel>() {

    /**
     * vehicleId, deptId and userId are replaced on every query result in startObserve, so later
     * queries and click routing use the ids returned with the data rather than those passed to
     * setBundleData.
     */
    private var vehicleId: String? = null
    private var deptId: String? = null
    private var userId: String? = null
    private var name: String? = ""
    private var title = ""

    private var level: Int = 0
    /**
     * When Utils.isNullAndT(dateTime) is false, this string replaces today's date in the label.
     * The arrows parse it with the pattern for dateType, so it must be written in that pattern.
     */
    private var dateTime: String? = null
    /**
     * Holds the latest result list plus a placeholder at index 0. It is the same list object
     * handed to setTable, so the insertion in getTableData changes that list too.
     */
    lateinit var mData: MutableList<IncomeStatData>


    /**
     * For the label and the arrows, 1 means day, 2 means month and anything else means year.
     * initData maps 2 to "month", 3 to "year" and every other value to "day".
     */
    private var dateType: Int = 0
    /**
     * Built once in configSmartTable and reused for every TableData, so the first header (车号 or
     * 车队) keeps the choice made from deptId at that time, even after deptId changes.
     */
    private lateinit var columnList: List<Column<Any>>
    private lateinit var smarttable_income: SmartTable<IncomeColumnDriverThree>


    /**
     * Sets the label to today in the pattern for dateType (dateType 2 gives "yyyy-MM"). The arrows
     * and the picker then change the date and reload. Each tap acts only when fastClick(1) returns
     * true.
     */
    override fun initView() {
        configDateTypeViews()
        if (dateType == 1) {
            val format = "yyyy-MM-dd"
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), format)
        } else if (dateType == 2) {
            val format = "yyyy-MM"
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), format)
        } else {
            val format = "yyyy"
            textview_date.text = Utils.getTimeString(System.currentTimeMillis(), format)
        }
        if (!Utils.isNullAndT(dateTime)) textview_date.text = dateTime
        // Moves the label back one day, month or year, using the same pattern and Calendar field
        // as the initial label, then queries again for the new date.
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
        // Same as the left arrow, but moves forward one unit.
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
        // The listener ignores its date argument; initData reads the date back from textview_date
        // instead.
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
     * Each result hides the dialog shown by initData, rebuilds the table and then stores the
     * returned ids. An error hides the dialog and shows a toast only for a non-null message. The
     * list is cast to MutableList because getTableData inserts into it.
     */
    override fun startObserve() {
        mViewModel.queryAllStatsData.observe(this) {
            dismissProgressDialog()
            setTable(it.resultVehicleIncom as MutableList<IncomeStatData>)
            vehicleId = it.vehicleId
            deptId = it.deptId
            userId = it.userId
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        }
    }

    /**
     * Keeps the list by reference, so after getTableData adds the placeholder, mData is one entry
     * longer than the server result.
     */
    fun setTable(it: MutableList<IncomeStatData>) {
        mData = it
        getTableData(it)

    }

    /**
     * Only stores values; a null title becomes "". Nothing is reloaded here.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        name: String?,
        title: String?,
        dateTime: String?
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        this.title = title ?: ""
        this.dateTime = dateTime
    }
    /**
     * A null name appears in the header through the string template as is.
     */
    private fun configDateTypeViews(){
        textview_description.text = "${name}收入信息统计表"
    }
    /**
     * Finds and configures the table here; configSmartTable builds the columns from deptId as it
     * is at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smarttable_income = view.findViewById(R.id.smarttable_income)
        configSmartTable()
    }

    /**
     * Sets title and content fonts and colours, hides the row and column sequences and the table
     * title, and passes background so that text in the "control" column is drawn in blue.
     */
    private fun configSmartTable() {
        smarttable_income.config.setColumnTitleStyle(FontStyle(activity, 13, getCompatColor(R.color.black)))
                .setContentStyle(FontStyle(activity, 12, getCompatColor(R.color.c133246)))
                .setColumnTitleBackground(BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc)))
                .setShowXSequence(false).setShowYSequence(false).setShowTableTitle(false)
                .setMinTableWidth(40).setHorizontalPadding(0)
                .setVerticalPadding(15).setCountBgCellFormat(background)
        columnList = getadminStatisticsColumnList2()
        // Only the last column, "操作", opens a detail screen. position counts from the top row,
        // which is the total row, so it lines up with mData only because getTableData puts a
        // placeholder at index 0. The total row and rows named "合计" open nothing.
        columnList[columnList.size - 1].setOnColumnItemClickListener { column, value, o, position ->
            if (mData.isNotEmpty()) {
                // Position 0 is the total row. With 3 result items, mData has 4 entries, so only
                // positions 1 to 3 open a screen. A server row named "合计" is also skipped.
                if (position > 0 && position < mData.size && mData[position].name != "合计") {
                    // The routing order is: the row's userId first, then the fragment's vehicleId,
                    // then deptId, and otherwise the row id is treated as a department. In the
                    // userId and deptId branches, month view (dateType 2) opens level 2 and every
                    // other date type opens level 1.
                    if (!Utils.isNullAndT(mData[position].userId)) {
                        if (dateType == 2) {
                            startActivity<IncomeStatsActivityNew>(
                                "vehicleId" to mData[position].id,
                                "userId" to mData[position].userId,
                                "deptId" to deptId,
                                "level" to 2,
                                "title" to mData[position].name,
                                "name" to mData[position].name,
                                "dateType" to dateType,
                                "dateTime" to textview_date.text.toString()
                            )
                        } else {
                            startActivity<IncomeStatsActivityNew>(
                                "vehicleId" to mData[position].id,
                                "userId" to mData[position].userId,
                                "deptId" to deptId,
                                "level" to 1,
                                "title" to mData[position].name,
                                "name" to mData[position].name,
                                "dateType" to dateType,
                                "dateTime" to textview_date.text.toString()
                            )
                        }
                    } else if (!Utils.isNullAndT(vehicleId)) {//具体车辆
                        // Passes the fragment's vehicleId, not the row's id, and always uses level
                        // 2.
                        startActivity<IncomeStatsActivityNew>(
                            "vehicleId" to vehicleId,
                            "level" to 2,
                            "title" to mData[position].name,
                            "name" to mData[position].name,
                            "dateType" to dateType,
                            "dateTime" to textview_date.text.toString()
                        )
                    } else if (!Utils.isNullAndT(deptId)) {//车辆列表
                        if (dateType == 2) {
                            startActivity<IncomeStatsActivityNew>(
                                "vehicleId" to mData[position].id,
                                "deptId" to deptId,
                                "level" to 2,
                                "title" to mData[position].name,
                                "name" to mData[position].name,
                                "dateType" to dateType,
                                "dateTime" to textview_date.text.toString()
                            )
                        } else {
                            startActivity<IncomeStatsActivityNew>(
                                "vehicleId" to mData[position].id,
                                "deptId" to deptId,
                                "level" to 1,
                                "title" to mData[position].name,
                                "name" to mData[position].name,
                                "dateType" to dateType,
                                "dateTime" to textview_date.text.toString()
                            )
                        }
                    } else {//部门列表
                        // Sends the row id as deptId at level 1 with no vehicle or user.
                        startActivity<IncomeStatsActivityNew>(
                            "deptId" to mData[position].id,
                            "level" to 1,
                            "title" to mData[position].name,
                            "name" to mData[position].name,
                            "dateType" to dateType,
                            "dateTime" to textview_date.text.toString()
                        )
                    }
                }
            }
        }
    }


    /**
     * Builds one row per item, with the fuel column as fule + fuel and each value passed through
     * NumUtils.getLong. The totals are summed as doubles and converted only once, so the total row
     * need not equal the sum of the converted row values. With an empty list, only the total row
     * is shown and mData holds just the placeholder.
     */
    private fun getTableData(mData: List<IncomeStatData>) {
        var income = 0.0
        var fule_vehicle = 0.0
        var fuel_vehicle = 0.0
        var salary = 0.0
        var tyre = 0.0
        var partsType = 0.0
        var repair = 0.0
        var special = 0.0
        var other = 0.0
        var profitIncome = 0.0
        val mislist = ArrayList<IncomeColumnDriverThree>()
        for (i in mData.indices) {
            val incomeStatData = mData[i]
            mislist.add(
                IncomeColumnDriverThree(
                    incomeStatData.name,
                    NumUtils.getLong(incomeStatData.income),
                    NumUtils.getLong(incomeStatData.fule + incomeStatData.fuel),
                    NumUtils.getLong(incomeStatData.salary),
                    NumUtils.getLong(incomeStatData.tyre),
                    NumUtils.getLong(incomeStatData.partsType),
                    NumUtils.getLong(incomeStatData.repair),
                    NumUtils.getLong(incomeStatData.special),
                    NumUtils.getLong(incomeStatData.other),
                    NumUtils.getLong(incomeStatData.profitIncome),
                    "查看"
                )
            )
            fule_vehicle += incomeStatData.fule
            fuel_vehicle += incomeStatData.fuel
            salary += incomeStatData.salary
            tyre += incomeStatData.tyre
            partsType += incomeStatData.partsType
            repair += incomeStatData.repair
            special += incomeStatData.special
            other += incomeStatData.other
            profitIncome += incomeStatData.profitIncome
            income += incomeStatData.income
        }
        // Placeholder entry so that data positions line up with the total row shown first
        this.mData.add(0, IncomeStatData())
        // The total row goes first and, unlike the data rows, is built without the "查看" text
        // argument.
        mislist.add(
            0,
            IncomeColumnDriverThree(
                "总计",
                NumUtils.getLong(income),
                NumUtils.getLong(fule_vehicle + fuel_vehicle),
                NumUtils.getLong(salary),
                NumUtils.getLong(tyre),
                NumUtils.getLong(partsType),
                NumUtils.getLong(repair),
                NumUtils.getLong(special),
                NumUtils.getLong(other),
                NumUtils.getLong(profitIncome)
            )
        )
        setTableData(mislist)
    }

    /**
     * A new TableData replaces the whole table on each call. Its title is never shown because
     * configSmartTable turns table titles off.
     */
    private fun setTableData(dataList: List<IncomeColumnDriverThree>) {
        val tableData = TableData("表格名", dataList, columnList)
        smarttable_income.tableData = tableData
    }

    /**
     * Every content cell gets the content_bg colour. Only the "control" column returns a text
     * colour; all others return 0. Both use requireActivity, so they must only run while the
     * fragment is attached.
     */
    var background: ICellBackgroundFormat<Column<*>> = object : BaseCellBackgroundFormat<Column<*>>() {
        override fun getBackGroundColor(column: Column<*>): Int {
            return ContextCompat.getColor(requireActivity(), R.color.content_bg)
        }

        override fun getTextColor(column: Column<*>): Int {
            return if ("control" == column.fieldName) {
                ContextCompat.getColor(requireActivity(), R.color.blue)
            } else 0
        }
    }

    /**
     * SmartTable reads each cell by the column's field name, so these names must match the
     * properties of IncomeColumnDriverThree. The first column is headed 车队 when deptId is null or
     * blank per Utils.isNullAndT, and 车号 otherwise. The first two columns are fixed so they stay
     * visible during horizontal scrolling.
     */
    fun getadminStatisticsColumnList2(): List<Column<Any>> {
        val headList2: MutableList<Column<Any>> = ArrayList()
        var carTeamName = Column<Any>("车号","carTeamName")
        if (Utils.isNullAndT(deptId)) {
            carTeamName = Column("车队", "carTeamName")
        }
        carTeamName.setFixed(true)
        headList2.add(carTeamName)
        val grossIncome = Column<Any>("毛收入", "grossIncome")
        grossIncome.setFixed(true)
        headList2.add(grossIncome)
        headList2.add(Column<Any>("燃料", "oil"))
        headList2.add(Column<Any>("薪酬", "payment"))
        headList2.add(Column<Any>("轮胎", "tire"))
        headList2.add(Column<Any>("配件", "parts"))
        headList2.add(Column<Any>("修理", "fix"))
        headList2.add(Column<Any>("专项", "special"))
        headList2.add(Column<Any>("其他", "other"))
        headList2.add(Column<Any>("纯收入", "netIncome"))
        headList2.add(Column<Any>("操作", "control"))
        return headList2
    }

    /**
     * Turns dateType into the period word the query expects and sends it with the label's date and
     * the current ids. The local dateTime hides the field of the same name.
     */
    override fun initData() {
        showProgressDialog()
        val dateTime = if (dateType == 2) {
            "month"
        } else {
            if (dateType == 3) {
                "year"
            } else {
                "day"
            }
        }
        mViewModel.queryStatAllData(textview_date.text.toString(), dateTime, deptId, vehicleId, userId)
    }

    /**
     * The synthetic view imports come from this same layout, so the views used in initView must
     * exist in it.
     */
    override fun getContentView(): Int {
        return R.layout.activity_break_rules_stats_by_driver

    }

    override fun providerVMClass(): Class<IncomeViewModel>? {
        return IncomeViewModel::class.java
    }
}
