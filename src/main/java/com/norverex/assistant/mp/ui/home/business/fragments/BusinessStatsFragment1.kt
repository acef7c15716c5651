/*
 * Shows a business statistics table for one day, month or year, and lets the user step the period
 * or pick one. setBundleData must run first, because the heading, the date format and the query
 * parameters all read the fields it sets. initView, initData and the date picker call
 * BusinessViewModel.queryStatAllData with a period string. startObserve then feeds each result
 * into setTable, which builds the SmartTable rows and adds a totals row. onViewCreated binds the
 * table and builds its columns, so it must run before any result arrives.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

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
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.BusinessStatsAllData
import com.norverex.assistant.mp.data.ui.BusinessColumnAdaminTwo
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils

import java.util.Calendar

class BusinessStatsFragment1 : XBaseFragment<BusinessViewModel>() {
    private var dateType = 0//查询周期 1-日 2-月 3-年

    /**
     * Read only for the DRIVER role: 1 queries by the application's vehicle id, any other value
     * queries by tid.
     */
    private var level = 0
    /**
     * For the CAPTAIN role, an empty tid means "query the whole department"; a non-empty tid
     * queries that id instead.
     */
    private var tid: String = ""

    private var name: String = ""
    private var userType: Int = 1

    private var title: String = ""

    private val fragmentUtils: FragmentUtils? = null
    /**
     * Built once in configSmartTable and reused for every TableData, so a result that arrives
     * before onViewCreated would fail on this lateinit.
     */
    private lateinit var columnList: List<Column<Any>>
    private lateinit var smarttable_income: SmartTable<BusinessColumnAdaminTwo>

    override fun getContentView(): Int {
        return R.layout.activity_break_rules_stats_by_driver
    }

    /**
     * Reads dateType, so setBundleData must already have run; requireView() also needs the
     * fragment's view to exist.
     */
    override fun initView() {
        configDateTypeViews()
        // The format written here must be the one the arrow handlers parse back with
        // Utils.nextDate. The default dateType of 0 falls into the else branch and uses the year
        // format "yyyy".
        if (dateType == 1) {
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // The left arrow steps the shown period back by one unit of its own granularity and
        // reloads, but only when fastClick(1) returns true.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    // The current label is the base for the step, so repeated taps keep moving
                    // from whatever period is shown. Stepping a "yyyy-MM" label back from January
                    // goes through Calendar.MONTH and should land on December of the previous
                    // year.
                    val string = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy-MM-dd", Calendar.DATE, -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = string
                    initData(string)
                } else if (dateType == 2) {
                    val string = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy-MM", Calendar.MONTH, -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = string
                    initData(string)
                } else {
                    val string = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy", Calendar.YEAR, -1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = string
                    initData(string)
                }
            }
        }
        // Mirrors the left arrow with +1 instead of -1 for the same field and format.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    val string = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy-MM-dd", Calendar.DATE, 1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = string
                    initData(string)
                } else if (dateType == 2) {
                    val string = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy-MM", Calendar.MONTH, 1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = string
                    initData(string)
                } else {
                    val string = Utils.nextDate(
                        requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                        "yyyy", Calendar.YEAR, 1
                    )
                    requireView().findViewById<TextView>(R.id.textview_date).text = string
                    initData(string)
                }
            }
        }
        // The picker callback only reloads data; any change to the label is left to
        // showTimePicketPicker, which receives the TextView.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                val view = requireView().findViewById<TextView>(R.id.textview_date)
                showTimePicketPicker(view, dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData(date)
                    }
                })
            }
        }
    }

    /**
     * The heading joins the name passed to setBundleData with a fixed suffix, so an empty name
     * leaves only the suffix.
     */
    private fun configDateTypeViews() {
        requireView().findViewById<TextView>(R.id.textview_description).text =
            "$name${"业务信息统计表"}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding the table here, before startObserve's results can arrive, lets setTableData
        // assign tableData to an initialised view.
        smarttable_income = view.findViewById(R.id.smarttable_income)
        configSmartTable()
    }


    override fun startObserve() {
        mViewModel.apply {
            // Both the data path and the error path dismiss the progress dialog that initData
            // shows.
            queryAllStatsData.observe(this@BusinessStatsFragment1) {
                dismissProgressDialog()
                setTable(it)
            }

            errMsg.observe(this@BusinessStatsFragment1) {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }
        }
    }

    /**
     * Styles the header and content fonts and hides the sequence rows and the table title. Columns
     * are built last so that columnList is ready before any data arrives.
     */
    private fun configSmartTable() {
        smarttable_income.config.setColumnTitleStyle(
            FontStyle(activity, 15, getCompatColor(R.color.black))
        ).setContentStyle(
            FontStyle(activity, 15, getCompatColor(R.color.c133246))
        ).setColumnTitleBackground(
            BaseBackgroundFormat(
                getCompatColor(R.color.cbfe0fc)
            )
        ).setShowXSequence(false)
            .setShowYSequence(false)
            .setShowTableTitle(false)
            .setMinTableWidth(100)
            .setCountBgCellFormat(background)

        columnList = getadminStatisticsColumnList2()
    }

    /**
     * Passed to setCountBgCellFormat, so it colours the count cells: the background is always
     * content_bg. Text is blue only in a column named "操作"; every other column gets 0.
     */
    var background: ICellBackgroundFormat<Column<*>> =
        object : BaseCellBackgroundFormat<Column<*>>() {
            override fun getBackGroundColor(column: Column<*>): Int {
                return ContextCompat.getColor(requireActivity(), R.color.content_bg)
            }

            override fun getTextColor(column: Column<*>): Int {
                return if ("操作" == column.columnName) {
                    ContextCompat.getColor(requireActivity(), R.color.blue)
                } else 0
            }
        }

    /**
     * Holds the last list given to setTable.
     */
    lateinit var mData: List<BusinessStatsAllData>


    /**
     * Stores the query and display settings; call it before the fragment's view is set up.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        tid: String,
        name: String,
        title: String,
        userType: Int,
    ) {
        this.dateType = dateType
        this.level = level
        this.tid = tid
        this.name = name
        this.title = title
        this.userType = userType
    }


    /**
     * Each call rebuilds the whole TableData, so earlier rows are replaced, not appended.
     */
    fun setTable(mData: List<BusinessStatsAllData>) {
        this.mData = mData
        getTableData(mData)
    }

    /**
     * Copies each record into a row in input order and sums num, price and icome_amount as it
     * goes. An empty list still yields one totals row of zeros.
     */
    private fun getTableData(mData: List<BusinessStatsAllData>) {
        val dataList = mutableListOf<BusinessColumnAdaminTwo>()
        var totalPrice = 0.0
        var totalIncome = 0.0
        var totalCount = 0
        for (i in mData) {
            dataList.add(
                BusinessColumnAdaminTwo(
                    i.name,
                    i.userName,
                    i.num,
                    i.price,
                    i.icome_amount,
                    i.custName
                )
            )
            // The price column is summed like the others. For example, rows (num 3, price 10.0,
            // income 30.0) and (num 2, price 5.0, income 10.0) give a totals row of 5, 15.0 and
            // 40.0.
            totalPrice += i.price
            totalIncome += i.icome_amount
            totalCount += i.num
        }
        // The totals row always comes last, with empty driver and customer cells.
        dataList.add(
            BusinessColumnAdaminTwo(
                "总计",
                "",
                totalCount,
                totalPrice,
                totalIncome,
                ""
            )
        )
        setTableData(dataList)
    }

    private fun setTableData(dataList: List<BusinessColumnAdaminTwo>) {
        // SmartTable binds each Column by its field name, so the names in
        // getadminStatisticsColumnList2 must match properties of BusinessColumnAdaminTwo.
        val tableData: TableData<BusinessColumnAdaminTwo> = TableData("表格名", dataList, columnList)
        smarttable_income.tableData = tableData
    }

    fun getadminStatisticsColumnList2(): List<Column<Any>> {
        val columnList = mutableListOf<Column<Any>>()
        // A fixed column stays in view when the table scrolls sideways, so the first column
        // remains visible.
        var columnTeamNo: Column<Any> = Column("车号", "teamNo")
        columnTeamNo.isFixed = true
        columnList.add(columnTeamNo)
        val columnDriver: Column<Any> = Column("司机", "driver")
        columnList.add(columnDriver)

        val columnCount: Column<Any> = Column("趟数", "count")
        columnList.add(columnCount)

        val columnPrice: Column<Any> = Column("单价", "price")
        columnList.add(columnPrice)
        val columnIncome: Column<Any> = Column("收入", "income")
        columnList.add(columnIncome)
        val columnCustName: Column<Any> = Column("客户名称", "customName")
        columnList.add(columnCustName)

        return columnList
    }


    /**
     * Builds the current period in the same format initView wrote into the label, then picks query
     * parameters by the application's user type. The userType field is not used here.
     */
    override fun initData() {
        showProgressDialog()
        var time: String
        if (dateType == 1) {
            time = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            time = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            time = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // No query is issued for a user type other than CAPTAIN or DRIVER.
        when (getApplicationUserType()) {
            UserType.CAPTAIN -> {
                if (tid == "") {
                    mViewModel.queryStatAllData(time, null, getApplicationDeptId(), null)
                } else {
                    // With a tid, the department argument is passed as an empty string instead of
                    // the department id.
                    mViewModel.queryStatAllData(time, null, "", tid)
                }
            }
            UserType.DRIVER -> {
                if (level == 1) {
                    // A level-1 driver always queries its own vehicle, so tid is ignored in this
                    // case.
                    mViewModel.queryStatAllData(time, null, null, getApplicationVehicleId())
                } else {
                    mViewModel.queryStatAllData(time, null, null, tid)
                }
            }
        }
    }

    /**
     * Used by the arrows and the picker with an explicit period string. Here the CAPTAIN branch is
     * chosen by whether tid is empty, as in initData().
     */
    fun initData(dateTime: String) {
        showProgressDialog()
        when (getApplicationUserType()) {
            UserType.CAPTAIN -> {
                if (tid == "") {
                    mViewModel.queryStatAllData(dateTime, null, getApplicationDeptId(), null)
                } else {
                    mViewModel.queryStatAllData(dateTime, null, "", tid)
                }
            }
            UserType.DRIVER -> {
                if (level == 1) {
                    mViewModel.queryStatAllData(dateTime, null, null, getApplicationVehicleId())
                } else {
                    mViewModel.queryStatAllData(dateTime, null, null, tid)
                }
            }
        }
    }


    /**
     * Tells the base class which ViewModel type to create as mViewModel.
     */
    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }
}
