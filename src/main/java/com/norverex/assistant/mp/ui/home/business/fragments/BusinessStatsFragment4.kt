/*
 * Shows one period's business statistics (trips and income per vehicle) in a SmartTable, with a
 * totals row added at the bottom. setBundleData stores the period type, level, tid and name, and
 * the navigation handlers read them. initData and initData(dateTime) ask BusinessViewModel for
 * data. The result comes back through startObserve into setTable, then getTableData, then
 * setTableData. The previous, next and picker controls each change the date label and query again.
 * Clicking the last column opens BusinessStatsActivityNew one level deeper for that row.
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
import com.norverex.assistant.mp.data.ui.BusinessColumnAdaminOne
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessStatsActivityNew
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils

import java.util.Calendar

import org.jetbrains.anko.internals.AnkoInternals

class BusinessStatsFragment4 : XBaseFragment<BusinessViewModel>(){
    /**
     * Rows of the latest query, assigned only in setTable; the click listener indexes it by table
     * position.
     */
    lateinit var mData: List<BusinessStatsAllData>
    /**
     * Built once in configSmartTable and reused for every TableData, so the click listener on its
     * last column stays attached across reloads.
     */
    private var columnList: List<Column<Any>>? = null
    private var smarttable_income: SmartTable<BusinessColumnAdaminOne>? = null
    /**
     * 1 is daily, 2 is monthly and any other value is yearly; this decides the date format, the
     * Calendar field stepped and the date sent to the query.
     */
    private var dateType: Int = 0
    /**
     * Depth in the drill-down: each row click opens the next page with level + 1, and level 1
     * picks the department or own-vehicle query.
     */
    private var level: Int = 0
    private var userType: Int = 1
    private  var tid: String = ""
    private var name: String = ""
    private var title: String = ""
    private var fragmentUtils: FragmentUtils? = null

    /**
     * Colours count-row cells: every cell gets the content background, and only the "操作" column
     * gets blue text.
     */
    var background: ICellBackgroundFormat<Column<*>> = object : BaseCellBackgroundFormat<Column<*>>() {

        override fun getBackGroundColor(column: Column<*>): Int {
            return ContextCompat.getColor(requireActivity(), R.color.content_bg)
        }

        override fun getTextColor(column: Column<*>): Int {
            return if ("操作" == column.columnName) {
                ContextCompat.getColor(requireActivity(), R.color.blue)
            } else 0
        }
    }

    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java

    /**
     * Both observers hide the progress dialog, so a failed query does not leave the spinner
     * showing.
     */
    override fun startObserve() {
        mViewModel.apply {
            queryAllStatsData.observe(this@BusinessStatsFragment4){
                dismissProgressDialog()
                setTable(it)
            }
            errMsg.observe(this@BusinessStatsFragment4){
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }
        }
    }

    /**
     * Saves the rows first so the click listener sees the same list that getTableData renders.
     */
    fun setTable(mData: List<BusinessStatsAllData>){
        this.mData = mData
        getTableData(mData)
    }

    /**
     * Must run before initView and initData to take effect, since both read these fields and fall
     * back to the defaults otherwise.
     */
    fun setBundleData(dateType: Int, level: Int, tid: String, name: String, title: String, userType: Int){
        this.dateType = dateType
        this.level = level
        this.tid = tid
        this.name = name
        this.title = title
        this.userType = userType
    }

    /**
     * The date label starts at the current time in the format for dateType. The arrow buttons
     * parse that label, step it and write it back, so the label is the only record of the selected
     * period.
     */
    override fun initView() {
        configDateTypeViews()
        if (dateType == 1) {
            requireView().findViewById<TextView>(R.id.textview_date).setText(Utils.getTimeString(System.currentTimeMillis(),"yyyy-MM-dd"))
        } else if (dateType == 2) {
            requireView().findViewById<TextView>(R.id.textview_date).setText(Utils.getTimeString(System.currentTimeMillis(),"yyyy-MM"))
        } else {
            requireView().findViewById<TextView>(R.id.textview_date).setText(Utils.getTimeString(System.currentTimeMillis(),"yyyy"))
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    // Steps back one unit of the period type, for example "2024-03" with MONTH and
                    // -1 for monthly, and then queries the new date.
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(nextDate)
                    initData(nextDate)
                } else if (dateType == 2) {
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(nextDate)
                    initData(nextDate)
                } else {
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(nextDate)
                    initData(nextDate)
                }
            }
        }
        // Same as the left button, but the offset is +1.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(nextDate)
                    initData(nextDate)
                } else if (dateType == 2) {
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(nextDate)
                    initData(nextDate)
                } else {
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(nextDate)
                    initData(nextDate)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                // The picker receives the label and dateType; only its callback triggers the
                // reload with the chosen date.
                showTimePicketPicker(requireView().findViewById<TextView>(R.id.textview_date), dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData(date)
                    }
                })
            }
        }
    }

    private fun configDateTypeViews() {
        requireView().findViewById<TextView>(R.id.textview_description).setText(name + "业务信息统计表")
    }

    /**
     * The table must be found and configured here, because configSmartTable reads
     * smarttable_income through "!!".
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smarttable_income = view.findViewById(R.id.smarttable_income)
        configSmartTable()
    }

    /**
     * Sets fonts, the header background and the count-row format, and hides sequence numbers and
     * the title. It then attaches the drill-down click to the last column, which is "操作" in
     * getadminStatisticsColumnList2.
     */
    private fun configSmartTable() {
        smarttable_income!!.getConfig()
                .setColumnTitleStyle(FontStyle(getActivity(), 15, getCompatColor(R.color.black)))
                .setContentStyle(FontStyle(getActivity(), 15, getCompatColor(R.color.c133246)))
                .setColumnTitleBackground(BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc)))
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setShowTableTitle(false)
                .setMinTableWidth(100)
                .setCountBgCellFormat(background);

        columnList = getadminStatisticsColumnList2();
        // the last column opens the detail page of the clicked row
        columnList!![columnList!!.size - 1].setOnColumnItemClickListener { column, value, t, position ->
            if ((mData.isNotEmpty()) && (position < mData.size)) {
                // A captain drills into the clicked row's vehicleId. A driver always passes their
                // own vehicle id. Other user types do not navigate.
                if (getApplicationUserType() == UserType.CAPTAIN) {
                    AnkoInternals.internalStartActivity(requireActivity(), BusinessStatsActivityNew::class.java, arrayOf("id" to  mData[position].vehicleId, "level" to level + 1, "title" to mData[position].name,
                            "name" to  mData[position].name, "dateType" to dateType,"dateTime" to  requireView().findViewById<TextView>(R.id.textview_date).text.toString()))
                } else if (getApplicationUserType() == UserType.DRIVER) {
                    AnkoInternals.internalStartActivity(requireActivity(), BusinessStatsActivityNew::class.java, arrayOf("id" to  getApplicationVehicleId(), "level" to level + 1, "title" to mData[position].name,
                            "name" to  mData[position].name, "dateType" to  dateType,"dateTime" to  requireView().findViewById<TextView>(R.id.textview_date).text.toString()))
                }
            }
        }
    }

    /**
     * Turns each record into a table row with "查看" as its action text and sums trips and income on
     * the way. An empty list still gives a single "总计" row with 0 and 0.0.
     */
    private fun getTableData(mData: List<BusinessStatsAllData>) {
        val dataInfos: MutableList<BusinessColumnAdaminOne> = ArrayList()
        var icome_amount = 0.0
        var num = 0
        mData.forEach{
            dataInfos.add(BusinessColumnAdaminOne(it.name,
                    it.userName, it.num, it.icome_amount, it.vehicleNo, "查看"))
            icome_amount += it.icome_amount
            num += it.num
        }
        // The totals row has empty text in the action column.
        dataInfos.add(BusinessColumnAdaminOne("总计",
                "", num, icome_amount, "", ""))
        setTableData(dataInfos)
    }

    private fun setTableData(dataList: List<BusinessColumnAdaminOne>) {
        // Builds a new TableData on each load. It reuses columnList, so configSmartTable must have
        // run first.
        val tableData = TableData("表格名", dataList, columnList!!)
        smarttable_income!!.setTableData(tableData)
    }

    /**
     * The second argument of each Column is the field name that SmartTable reads from each
     * BusinessColumnAdaminOne row. The order sets the display order, and the last column must stay
     * the action column.
     */
    fun getadminStatisticsColumnList2(): List<Column<Any>> {
        val columnList: MutableList<Column<Any>> = ArrayList<Column<Any>>()
        val column0 = Column<Any>("车号", "teamTypeName")
        // Keeps the vehicle-number column in place when the table scrolls sideways.
        column0.setFixed(true)
        columnList.add(column0)
        columnList.add(Column("司机", "teamCaptain"))
        columnList.add(Column("拉运趟数", "teamCarCount"))
        columnList.add(Column("收入", "income"))
        columnList.add(Column("车牌号", "vehicleNo"))
        columnList.add(Column("操作", "control"))
        return columnList
    }


    /**
     * First load for the current period. A captain with an empty tid queries by their department
     * id, and otherwise by tid. A driver queries by their own vehicle at level 1, and otherwise by
     * tid.
     */
    override fun initData() {
        showProgressDialog()
        val date: String
        if (dateType == 1) {
            date = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            date = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            date = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        if (getApplicationUserType() == UserType.CAPTAIN) {
            if (tid == ""){
                mViewModel.queryStatAllData(date,null,getApplicationDeptId(),null)
            } else {
                mViewModel.queryStatAllData(date,null,"",tid)
            }
        } else if (getApplicationUserType() == UserType.DRIVER) {
            if (level == 1) {
                mViewModel.queryStatAllData(date,"year",null,getApplicationVehicleId())
            } else {
                mViewModel.queryStatAllData(date,"year","",tid)
            }
        }
    }

    /**
     * Reload for a date chosen with the arrows or the picker, in the format of dateType. For
     * captains this branches on level rather than on tid.
     */
    fun initData(dateTime: String) {
        showProgressDialog()
        if (getApplicationUserType() == UserType.CAPTAIN) {
            if (level == 1) {
                mViewModel.queryStatAllData(dateTime,null,getApplicationDeptId(),null)
            } else {
                mViewModel.queryStatAllData(dateTime,null,"",tid)
            }
        } else if (getApplicationUserType() == UserType.DRIVER) {
            if (level == 1) {
                // Drivers always send "year" as the second argument, whatever dateType is.
                mViewModel.queryStatAllData(dateTime,"year",null,getApplicationVehicleId())
            } else {
                mViewModel.queryStatAllData(dateTime,"year","",tid)
            }
        }
    }

    /**
     * Reuses the layout that supplies textview_date, the arrow layouts, textview_description and
     * smarttable_income.
     */
    override fun getContentView(): Int {
        return R.layout.activity_break_rules_stats_by_driver
    }

}
