/*
 * Shows a yearly business statistics table for the entity given by tid. Each query result from
 * BusinessViewModel becomes one SmartTable row per item, followed by an appended total row. The
 * arrow buttons and the date label change the shown date and query again. Clicking a cell in the
 * last column opens BusinessStatsActivityNew one level deeper, in month mode, for that row's date.
 * setBundleData must fill the fields before initView and initData read them, and configSmartTable
 * must build columnList before any data reaches setTableData.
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
import com.norverex.assistant.mp.data.datas.BusinessStatsAllData
import com.norverex.assistant.mp.data.ui.BusinessColumnAdaminThree
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessStatsActivityNew
import com.norverex.assistant.mp.util.Utils
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Calendar

// 按年查询
class BusinessStatsFragment3: XBaseFragment<BusinessViewModel>() {

    /**
     * Holds the last list received. The click handler indexes it by row position, so it must stay
     * in step with the table rows that precede the total row.
     */
    lateinit var mData :List<BusinessStatsAllData>

    // 1: day, 2: month, otherwise: year
    private var dateType = 0
    /**
     * Passed on incremented by one when drilling down into a row.
     */
    private var level = 0
    private var tid = ""
    private var name = ""
    private var title = ""
    private var dateTime = ""

    /**
     * Built once in configSmartTable and reused by every setTableData call, so the click listener
     * attached to its last column survives each reload.
     */
    private lateinit var columnList:List<Column<Any>>

    override fun startObserve() {
        with(mViewModel){
            // Fires after each query started by an initData overload and dismisses the progress
            // dialog that call showed.
            queryAllStatsData.observe(this@BusinessStatsFragment3){
                dismissProgressDialog()
                setTable(it)
            }

            errMsg.observe(this@BusinessStatsFragment3){
                dismissProgressDialog()
                // Only non-null messages are toasted.
                it?.let { showToastMessage(it) }
            }
        }
    }

    /**
     * Stores the list before building rows, so the click handler reads the same list the table was
     * built from.
     */
    fun setTable(mData: List<BusinessStatsAllData>){
        this.mData = mData
        getTableData(mData)
    }

    /**
     * Only stores the values; nothing is refreshed here.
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
        // The label starts at the bundle dateTime. Afterwards the arrows read and write only the
        // label, so the dateTime field keeps its original value for initData().
        requireView().findViewById<TextView>(R.id.textview_date).text = dateTime
        configDateTypeViews()

        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                if(dateType == 1){
                    // Both the date pattern and the Calendar field follow dateType, and the offset
                    // -1 steps backward. Each step starts from the current label text, not from
                    // the field.
                    val newData = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = newData
                    initData(newData)
                }else if(dateType == 2){
                    val newData = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = newData
                    initData(newData)
                }else{
                    // Any dateType other than 1 or 2 falls through to the yyyy pattern with
                    // Calendar.YEAR.
                    val newData = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = newData
                    initData(newData)
                }

            }
        }
        // Mirrors the left handler with offset +1.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if(dateType == 1){
                    val newData = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = newData
                    initData(newData)
                }else if(dateType == 2){
                    val newData = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = newData
                    initData(newData)
                }else{
                    val newData = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy",Calendar.YEAR, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = newData
                    initData(newData)
                }

            }
        }
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                // The picker receives the label and dateType; its callback reloads with the chosen
                // date string.
                showTimePicketPicker(requireView().findViewById<TextView>(R.id.textview_date), dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData(date)
                    }
                })
            }
        }

    }

    private fun configDateTypeViews() {
        requireView().findViewById<TextView>(R.id.textview_description).text = "${name}业务信息统计表"
    }

    private lateinit var smarttable_income : SmartTable<BusinessColumnAdaminThree>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        smarttable_income = view.findViewById(R.id.smarttable_income)

        configSmartTable()
    }

    /**
     * The background passed below is a property initialiser, which runs at construction, so it
     * already exists when onViewCreated calls this.
     */
    private fun configSmartTable() {
        smarttable_income.config
            .setColumnTitleStyle(FontStyle(activity, 15, getCompatColor(R.color.black)))
            .setContentStyle(FontStyle(activity, 15, getCompatColor(R.color.c133246)))
            .setColumnTitleBackground(BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc)))
            .setShowXSequence(false)
            .setShowYSequence(false)
            .setShowTableTitle(false)
            .setMinTableWidth(100)
            .setCountBgCellFormat(background)

        columnList = getadminStatisticsColumnList()
        // Only the last column, "操作", reacts to clicks.
        columnList[columnList.size-1].setOnColumnItemClickListener { column, value, any, position ->
            if (mData.isNotEmpty()) {
                // The appended total row sits at index mData.size. For example, with 3 data rows
                // the total is at position 3, fails this check, and clicking it does nothing.
                if (position < mData.size) {
                    // Opens the next screen with level+1 and dateType 2, so it shows months,
                    // passing the clicked row's createTime as dateTime.
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        BusinessStatsActivityNew::class.java,
                        arrayOf<Pair<String, Any?>>(
                            "id" to tid,
                            "level" to level+1,
                            "title" to title,
                            "name" to name,
                            "dateType" to 2,
                            "dateTime" to mData[position].createTime
                        )
                    )
                }
            }
        }
    }

    private fun getTableData(mData: List<BusinessStatsAllData>) {
        val listData = mutableListOf<BusinessColumnAdaminThree>()

        var statisticsIncomeTotalIncome = 0.0
        var statisticsIncomeTotalWeight = 0
        var statisticsIncomeTotalCount = 0

        // Each item becomes one row with "查看" as its action text, and its num, vehicle_num and
        // icome_amount feed the three running sums.
        mData.forEach {
            listData.add(BusinessColumnAdaminThree(it.createTime, it.num, it.vehicle_num, it.icome_amount, "查看"))
            statisticsIncomeTotalWeight += it.num
            statisticsIncomeTotalIncome += (it.icome_amount)
            statisticsIncomeTotalCount += it.vehicle_num
        }
        // The total row always follows the data rows. Two items with num 10 and 5, vehicle_num 2
        // and 3, and icome_amount 100.5 and 200 give 15, 5 and 300.5. An empty list yields only
        // this row, with zeros, and its action text is empty.
        listData.add(BusinessColumnAdaminThree(
            "总计",
            statisticsIncomeTotalWeight,
            statisticsIncomeTotalCount,
            statisticsIncomeTotalIncome,
            ""))
        setTableData(listData)
    }

    private fun setTableData(dataList: MutableList<BusinessColumnAdaminThree>) {
        // The title string is never drawn, because configSmartTable turned table titles off.
        val td = TableData("表格名", dataList, columnList)
        smarttable_income.setTableData(td)
    }

    fun getadminStatisticsColumnList(): List<Column<Any>> {
        val list: MutableList<Column<Any>> =
            ArrayList<Column<Any>>()
        // The second argument is the field name SmartTable reads from each row object. Fixing this
        // column keeps the dates visible while scrolling horizontally.
        list.add(Column<Any>("日期", "teamNo").also { column: Column<Any> ->
            column.setFixed(
                true
            )
        })
        list.add(Column<Any>("出车数", "driver"))
        list.add(Column<Any>("趟数", "count"))
        list.add(Column<Any>("收入", "income"))
        // This must stay the last column, because the click listener and the blue text colour both
        // depend on it.
        list.add(Column<Any>("操作", "control"))
        return list
    }

    override fun getContentView(): Int = R.layout.activity_break_rules_stats_by_driver

    override fun initData() {
        showProgressDialog()
        // Always sends "year" with an empty third argument, using the dateTime field set by
        // setBundleData.
        mViewModel.queryStatAllData(dateTime, "year", "", tid)
    }

    /**
     * Like initData(), this sends "year" for any dateType the arrows or picker used; only the date
     * string differs.
     */
    fun initData(dateTime:String) {
        showProgressDialog()
        mViewModel.queryStatAllData(dateTime, "year", "", tid)
    }

    /**
     * Both colours are resolved at draw time through requireActivity, so they need the fragment to
     * be attached. Only the "操作" column gets a text colour other than 0.
     */
    var background: ICellBackgroundFormat<Column<*>> = object : BaseCellBackgroundFormat<Column<*>>() {
        override fun getBackGroundColor(column: Column<*>): Int = ContextCompat.getColor(requireActivity(), R.color.content_bg)
        override fun getTextColor(column: Column<*>): Int {
            return when (column.columnName) {
                "操作" -> ContextCompat.getColor(requireActivity(), R.color.blue)
                else -> 0
            }
        }
    }

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java
}
