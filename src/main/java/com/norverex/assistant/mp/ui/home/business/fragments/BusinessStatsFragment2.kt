/*
 * Fragment that shows business statistics for one date in a SmartTable, with arrows and a picker
 * to move between dates. setBundleData stores the date, date type, tid and name, and initView and
 * initData read them later. The view model's queryAllStatsData result goes through setTable to
 * getTableData, which turns it into rows plus a total row, and then to setTableData. setTableData
 * needs columnList, which is only assigned in configSmartTable during onViewCreated. Each date
 * change re-queries with the new date string.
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
import com.bin.david.form.data.format.bg.IBackgroundFormat
import com.bin.david.form.data.format.bg.ICellBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.bin.david.form.data.table.TableData
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessStatsAllData
import com.norverex.assistant.mp.data.ui.BusinessColumnAdaminTwo
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.Utils
import java.util.Calendar

class BusinessStatsFragment2: XBaseFragment<BusinessViewModel>() {

    // 表格
    private lateinit var smarttable_income: SmartTable<BusinessColumnAdaminTwo>
    /**
     * Holds the last list given to setTable; it is lateinit, so reading it before the first result
     * throws.
     */
    lateinit var mData: List<BusinessStatsAllData>
    /**
     * 1 means daily and 2 means monthly; initView treats any other value, including this default
     * of 0, as yearly.
     */
    private var dateType:Int = 0
    private var level:Int = 0
    private var tid:String = ""
    //业务类型
    private var name:String = ""
    private var title:String = ""
    private var dateTime:String = ""

    /**
     * Assigned once in configSmartTable and reused for every TableData that setTableData builds.
     */
    private lateinit var columnList: List<Column<Any>>

    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java
    override fun getContentView(): Int = R.layout.activity_break_rules_stats_by_driver

    override fun startObserve() {
        // Each result closes the progress dialog and rebuilds the whole table from the new list.
        mViewModel.queryAllStatsData.observe(this) {
            dismissProgressDialog()
            setTable(it)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            // A null error message only closes the dialog, with no toast.
            it?.let {
                showToastMessage(it)
            }
        }
    }
    fun setTable(mData: List<BusinessStatsAllData>) {
        this.mData = mData
        getTableData(mData)
    }
    /**
     * Only stores values, with no view access, so it can run before the view exists; it must run
     * before initView and initData, which read dateTime, name and tid.
     */
    fun setBundleData(dateType: Int, level: Int, tid: String, name: String, title: String, dateTime: String) {
        this.dateType = dateType
        this.level = level
        this.tid = tid
        this.name = name
        this.title = title
        this.dateTime = dateTime
    }
    override fun initView() {
        requireView().findViewById<TextView>(R.id.textview_date).text = dateTime
        configDateTypeViews()
        // Steps back one day, month or year depending on dateType. It parses the text currently
        // shown in textview_date rather than the dateTime field, so repeated taps keep going
        // further back.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            // The step runs only when fastClick(1) returns true.
            if(fastClick(1)){
                if(dateType == 1){
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd",Calendar.DAY_OF_MONTH, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                    initData(nextDate)
                }else if(dateType == 2){
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM",Calendar.MONTH, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                    initData(nextDate)
                }else{
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy",Calendar.YEAR, -1)
                        requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData(nextDate)
                }
            }
        }
        // Mirror of the left arrow, with an offset of +1 on the same Calendar field.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if(fastClick(1)){
                if(dateType == 1){
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd",Calendar.DAY_OF_MONTH, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                    initData(nextDate)
                }else if(dateType == 2){
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM",Calendar.MONTH, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                    initData(nextDate)
                }else{
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy",Calendar.YEAR, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = nextDate
                    initData(nextDate)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if(fastClick(1)){
                // Passes the date TextView and dateType to the picker; the callback only
                // re-queries with the chosen date string.
                showTimePicketPicker(requireView().findViewById(R.id.textview_date),dateType,object:BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData(date)
                    }
                })
            }

        }
    }
    private fun configDateTypeViews(){
       // Uses the name given to setBundleData; if that was never called, only the fixed suffix is
       // shown.
       requireView().findViewById<TextView>(R.id.textview_description).text = "${name}业务信息统计表"
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept as a field because setTableData later replaces this table's data on every result.
        smarttable_income = view.findViewById<SmartTable<BusinessColumnAdaminTwo>>(R.id.smarttable_income)
        configSmartTable()
    }

    private fun configSmartTable() {
        // Hides the row and column sequence headers and the table title; count cells take their
        // colours from the background field.
        smarttable_income.config.setColumnTitleStyle(FontStyle(activity, 15, getCompatColor(R.color.black)))
            .setContentStyle(FontStyle(activity, 15, getCompatColor(R.color.c133246)))
            .setColumnTitleBackground(BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc)))
            .setShowXSequence(false)
            .setShowYSequence(false)
            .setShowTableTitle(false)
            .setMinTableWidth(100)
            .setCountBgCellFormat(background)
        columnList = getadminStatisticsColumnList()
    }
    /**
     * Count cells get content_bg in every column; the text is blue only for a column named "操作",
     * and every other column gets 0.
     */
    var background: ICellBackgroundFormat<Column<*>> = object : BaseCellBackgroundFormat<Column<*>>(){
        override fun getBackGroundColor(column: Column<*>): Int {
            return ContextCompat.getColor(requireActivity(), R.color.content_bg)
        }

        override fun getTextColor(column: Column<*>): Int {
            return if("操作" == column.columnName){
                ContextCompat.getColor(requireActivity(), R.color.blue)
            }else{
                0
            }
        }
    }

    /**
     * Adds one row per item and then a final "总计" row. num is summed as an Int, while price and
     * icome_amount are summed as Doubles, each into the total for its own column. Example: items
     * with num 3 and 2 give 5 in the count column. An empty list yields a single total row of
     * zeros.
     */
    private fun getTableData(mData: List<BusinessStatsAllData>) {
        val dataList: MutableList<BusinessColumnAdaminTwo> = mutableListOf()
        var totalincome = 0.0
        var totalcount = 0.0
        var totalPrrice = 0
        for (item in mData) {
            dataList.add(BusinessColumnAdaminTwo(item.createTime, item.userName, item.num, item.price, item.icome_amount, item.custName))
            totalincome += item.price
            totalcount += item.icome_amount
            totalPrrice += item.num
        }
        dataList.add(BusinessColumnAdaminTwo("总计", "", totalPrrice, totalincome, totalcount, ""))
        setTableData(dataList)
    }

    private fun setTableData(dataList: List<BusinessColumnAdaminTwo>){

        // The rows passed here must expose the field names declared in columnList.
        val tableData = TableData("表格名", dataList, columnList)
        smarttable_income.tableData = tableData
    }
    /**
     * Each Column's second argument is the field name that SmartTable reads from every
     * BusinessColumnAdaminTwo row. The first column is fixed, so it stays visible while the table
     * scrolls horizontally.
     */
    fun getadminStatisticsColumnList():List<Column<Any>>{
        val columnList = mutableListOf<Column<Any>>()
        Column<Any>("日期", "teamNo").also { it1 -> it1.isFixed = true }.let { it -> columnList.add(it) }
        Column<Any>("司机", "driver").let { columnList.add(it) }
        Column<Any>("趟数", "count").let { columnList.add(it) }
        Column<Any>("单价", "price").let { columnList.add(it) }
        Column<Any>("收入", "income").let { columnList.add(it) }
        Column<Any>("客户名称", "customName").let { columnList.add(it) }

        return columnList
    }

    override fun initData() {
        showProgressDialog()

        // The first load uses the dateTime from setBundleData and always passes "month" and ""
        // whatever dateType is.
        mViewModel.queryStatAllData(dateTime,"month","", tid)
    }
    /**
     * Used by the arrows and the picker; it does not update the dateTime field, so a later
     * initData() call still queries the original date.
     */
    fun initData(dateTime: String) {
        showProgressDialog()
        mViewModel.queryStatAllData(dateTime,"month","", tid)

    }
}
