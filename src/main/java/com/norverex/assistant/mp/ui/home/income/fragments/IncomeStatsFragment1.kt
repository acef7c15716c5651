/*
 * Shows an income statistics table for one period, with a date label the user can step back, step
 * forward or pick, and reloads the data on each change. setBundleData stores the period type,
 * filters and labels, and must run before the view exists: onViewCreated builds the columns from
 * deptId, and initView formats the date from dateType. initData sends the date label, a period
 * string and the deptId, vehicleId and userId filters to IncomeViewModel. The observers from
 * startObserve close the progress dialog and pass the rows to setTable. getTableData turns each
 * IncomeStatData into an IncomeColumnDriverTwo row, puts a total row first and hands the list to
 * the SmartTable set up in configSmartTable.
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
import com.norverex.assistant.mp.data.datas.IncomeStatDataBean
import com.norverex.assistant.mp.data.ui.IncomeColumnDriverTwo
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.income.IncomeViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils

import java.util.Calendar

/*
* 收入信息统计表
* */
class IncomeStatsFragment1 : XBaseFragment<IncomeViewModel>() {

    /**
     * Keeps the last list given to setTable; reading it before any result has arrived throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mData: List<IncomeStatData>

    /**
     * Period granularity: 1 steps by day, 2 by month, and any other value by year in the date
     * label and arrows.
     */
    private var dateType: Int = 0
    private  var level: Int = 0
    private  var deptId: String? = null
    private  var vehicleId: String? = null
    private  var userId:String? = null
    private  var dateTime: String? = null
    /**
     * Shown in front of the fixed description text by configDateTypeViews; a null value would
     * print as the word null through the string template.
     */
    private  var name: String? = ""
    private  var title: String = ""

    private lateinit var smarttable_income: SmartTable<IncomeColumnDriverTwo>
    /**
     * Built once in configSmartTable and reused for every TableData, so the first column's title
     * reflects deptId as it was when the view was created.
     */
    private lateinit var columnList: MutableList<Column<Any>>

    /**
     * Gives every cell the content_bg background and c133246 text colour, whatever the row.
     */
    var background: ICellBackgroundFormat<IncomeColumnDriverTwo> = object : BaseCellBackgroundFormat<IncomeColumnDriverTwo>() {
        override fun getBackGroundColor(t: IncomeColumnDriverTwo?): Int {
            return ContextCompat.getColor(requireActivity(), R.color.content_bg)
        }

        override fun getTextColor(t: IncomeColumnDriverTwo?): Int {
            return getCompatColor(R.color.c133246)
        }
    }

    override fun startObserve() {
        // Success path of initData: closes the dialog that initData opened and renders the
        // resultVehicleIncom list.
        mViewModel.queryAllStatsData.observe(
            this
        ) {
            dismissProgressDialog()
            setTable(it.resultVehicleIncom)
        }

        // Failure path: closes the same dialog and shows the message only when it is non-null.
        mViewModel.errMsg.observe(
            this
        ) {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }

    /**
     * getTableData ends in setTableData, which reads smarttable_income and columnList, both
     * lateinit fields set in onViewCreated, so this must not run before the view is created.
     */
    fun setTable(mData:List<IncomeStatData>){
        this.mData = mData
        getTableData(mData)

    }

    fun setBundleData(dateType: Int, level: Int, deptId: String?, vehicleId: String?, userId:String?,name: String?,title: String?,dateTime: String?){
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        // A null title is stored as an empty string because the field is non-nullable.
        this.title = title ?: ""
        this.dateTime = dateTime
    }

    override fun initView() {
        configDateTypeViews()

        // Default label is today's date in the format that matches dateType.
        if (dateType == 1){
            requireView().findViewById<TextView>(R.id.textview_date).text=
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        }else if (dateType == 2){
            requireView().findViewById<TextView>(R.id.textview_date).text=
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        }else{
            requireView().findViewById<TextView>(R.id.textview_date).text=
                Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }

        // A dateTime passed through setBundleData replaces today's date unless Utils.isNullAndT
        // rejects it.
        if (!Utils.isNullAndT(dateTime)){
            requireView().findViewById<TextView>(R.id.textview_date).text=dateTime
        }

        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)){
                when (dateType) {
                    1 -> {
                        // Utils.nextDate reads the current label, moves it back one unit of the
                        // period and returns it in the same format, so the label itself carries
                        // the selected period between clicks.
                        val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, -1)

                        requireView().findViewById<TextView>(R.id.textview_date).text=nextDate
                        initData()
                    }
                    2 -> {
                        val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                        requireView().findViewById<TextView>(R.id.textview_date).text=nextDate
                        initData()
                    }
                    else -> {
                        val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                        requireView().findViewById<TextView>(R.id.textview_date).text=nextDate
                        initData()
                    }
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)){
                when (dateType) {
                    1 -> {
                        // Same as the left arrow with a step of +1, followed by a reload of the
                        // new period.
                        val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, 1)

                        requireView().findViewById<TextView>(R.id.textview_date).text=nextDate
                        initData()
                    }
                    2 -> {
                        val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                        requireView().findViewById<TextView>(R.id.textview_date).text=nextDate
                        initData()
                    }
                    else -> {
                        val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1)
                        requireView().findViewById<TextView>(R.id.textview_date).text=nextDate
                        initData()
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)){
                // OnReault ignores its date argument; initData reads the date back from
                // textview_date, which is passed to the picker.
                showTimePicketPicker(
                    requireView().findViewById<TextView>(R.id.textview_date),
                    dateType,
                    object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            initData()
                        }
                    },
                )
            }
        }

    }

    private fun configDateTypeViews(){
        requireView().findViewById<TextView>(R.id.textview_description).text="$name"+"收入信息统计表"

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lateinit table fields are assigned here, before any data can reach setTableData.
        smarttable_income = view.findViewById(R.id.smarttable_income)
        configSmartTable()
    }

    private fun configSmartTable(){
        smarttable_income.config
            .apply {
                columnTitleStyle = FontStyle(activity, 13,getCompatColor(R.color.black))
                contentStyle = FontStyle(activity, 12,getCompatColor(R.color.c133246))
                columnTitleBackground = BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc))
                // Hides the row and column sequence headers and the table title, so only the
                // column titles and data rows are shown.
                setShowXSequence(false)
                setShowYSequence(false)
                setShowTableTitle(false)
                minTableWidth = 40
                horizontalPadding = 1
                verticalPadding = 15

            }

        columnList = getadminStatisticsColumnList2()
    }

    /**
     * Example: rows with income 100.0 and 50.0, fule 10 and 2, fuel 5 and 3 give a total row with
     * grossIncome NumUtils.getLong(150.0) and oil NumUtils.getLong(20.0). Totals are summed from
     * the raw doubles and converted once, not summed from the converted row values. An empty list
     * yields a table with only the total row, built from 0.0 sums.
     */
    private fun getTableData(mData: List<IncomeStatData>) {
        val incomeDataList: MutableList<IncomeColumnDriverTwo> = java.util.ArrayList<IncomeColumnDriverTwo>()

        var sumIncome = 0.0
        var sumFule = 0.0
        var sumFuel = 0.0
        var sumSalary = 0.0
        var sumTyre = 0.0
        var sumPartsType = 0.0
        var sumRepair = 0.0
        var sumSpecial = 0.0
        var sumOther = 0.0
        var sumProfitIncome = 0.0

        for (i in mData.indices){

            val incomeData = mData[i]

            incomeDataList.add( IncomeColumnDriverTwo(
                carTeamName = incomeData.name,
                grossIncome = NumUtils.getLong(incomeData.income),
                oil = NumUtils.getLong(incomeData.fule + incomeData.fuel),
                payment = NumUtils.getLong(incomeData.salary),
                tire = NumUtils.getLong(incomeData.tyre),
                parts = NumUtils.getLong(incomeData.partsType),
                fix = NumUtils.getLong(incomeData.repair),
                special = NumUtils.getLong(incomeData.special),
                other = NumUtils.getLong(incomeData.other),
                netIncome = NumUtils.getLong(incomeData.profitIncome)))

            sumFule += incomeData.fule
            sumFuel += incomeData.fuel
            sumSalary += incomeData.salary
            sumTyre += incomeData.tyre
            sumPartsType += incomeData.partsType
            sumRepair += incomeData.repair
            sumSpecial += incomeData.special
            sumOther += incomeData.other
            sumProfitIncome += incomeData.profitIncome
            sumIncome += incomeData.income
        }

        // Inserted at index 0 so the total appears above the per-item rows.
        incomeDataList.add(0,IncomeColumnDriverTwo(
            carTeamName = "总计",
            grossIncome = NumUtils.getLong(sumIncome),
            oil = NumUtils.getLong(sumFule + sumFuel),
            payment = NumUtils.getLong(sumSalary),
            tire = NumUtils.getLong(sumTyre),
            parts = NumUtils.getLong(sumPartsType),
            fix = NumUtils.getLong(sumRepair),
            special = NumUtils.getLong(sumSpecial),
            other = NumUtils.getLong(sumOther),
            netIncome = NumUtils.getLong(sumProfitIncome),
        ))

        setTableData(incomeDataList)
    }

    private fun setTableData(dataList: MutableList<IncomeColumnDriverTwo>) {
        // Each call builds a new TableData and replaces the previous one, so the table shows only
        // the latest result.
        val tableData = TableData<IncomeColumnDriverTwo>("表格名", dataList, columnList)
        smarttable_income.tableData = tableData
    }

    fun getadminStatisticsColumnList2(): MutableList<Column<Any>>{
        val columnList: MutableList<Column<Any>> = mutableListOf()
        // The second argument names the IncomeColumnDriverTwo property the column reads, so each
        // one must match a parameter used in getTableData.
        var firstColumn = Column<Any>("车号", "carTeamName")
        // When Utils.isNullAndT rejects deptId, the first column is titled for fleets rather than
        // vehicle numbers; the rows fill it from carTeamName in both cases.
        if (Utils.isNullAndT(deptId)){
            firstColumn = Column<Any>("车队", "carTeamName")
        }
        // The name column and the gross income column are fixed, and the eight columns after them
        // are not.
        firstColumn.isFixed = true
        columnList.add(firstColumn)

        columnList.add(Column<Any>("毛收入", "grossIncome").apply {
            isFixed = true
        })
        columnList.add(Column<Any>("燃料", "oil"))
        columnList.add(Column<Any>("薪酬", "payment"))
        columnList.add(Column<Any>("轮胎", "tire"))
        columnList.add(Column<Any>("配件", "parts"))
        columnList.add(Column<Any>("修理", "fix"))
        columnList.add(Column<Any>("专项", "special"))
        columnList.add(Column<Any>("其他", "other"))
        columnList.add(Column<Any>("纯收入", "netIncome"))
        return columnList
    }

    /**
     * Opens the progress dialog that one of the two observers in startObserve closes.
     */
    override fun initData() {
        showProgressDialog()
        val nowDate = if (dateType == 1){
            Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        }else if (dateType == 2){
            Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        }else{
            Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // The query uses "month" for dateType 2, "year" for dateType 3 and "day" for any other
        // value.
        var dateTypeStr = if (dateType == 2) {
            "month"
        } else if (dateType == 3) {
            "year"
        } else {
            "day"
        }

        // The date sent to the server is the label text, so arrows, the picker and initView all
        // act on the query only through textview_date.
        mViewModel.queryStatAllData(requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
            dateTypeStr, deptId, vehicleId, userId)
    }

    override fun getContentView(): Int {
        // The layout must contain textview_date, textview_description, linearLayout_left,
        // linearLayout_right and smarttable_income, since this fragment finds all of them.
        return R.layout.activity_break_rules_stats_by_driver
    }

    override fun providerVMClass(): Class<IncomeViewModel>? {
        // Matches the IncomeViewModel type argument given to XBaseFragment.
        return IncomeViewModel::class.java
    }

}
