/*
 * Shows a SmartTable of income statistics with one row per record plus a leading total row, for a
 * date the user steps through by day, month or year. setBundleData supplies the date type, ids,
 * name and title before the view is built. onViewCreated styles the table and builds its columns,
 * and initView fills the date label and wires the arrows and the picker, each of which calls
 * initData to query the view model. The observer in startObserve receives the result, stores the
 * returned ids and hands the rows to setTable, which sums them into the total row and renders
 * them. Tapping the last column of a data row opens IncomeStatsActivityNew for that row.
 */
package com.norverex.assistant.mp.ui.home.income.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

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
import com.norverex.assistant.mp.data.ui.IncomeColumnDriverThree
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.income.IncomeViewModel
import com.norverex.assistant.mp.ui.home.income.activities.IncomeStatsActivityNew
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils

import java.util.Calendar

import org.jetbrains.anko.find
import org.jetbrains.anko.internals.AnkoInternals

class IncomeStatsFragment3 : XBaseFragment<IncomeViewModel>() {

  override fun getContentView(): Int {
    return R.layout.activity_break_rules_stats_by_driver
  }

  override fun providerVMClass(): Class<IncomeViewModel> {
    return IncomeViewModel::class.java
  }

  override fun startObserve() {
    // Each response rebuilds the table, then overwrites vehicleId, deptId and userId with the ids
    // it carries, so the next initData and the row-click check use those values.
    mViewModel.queryAllStatsData.observe(this, Observer<IncomeStatDataBean> {
      dismissProgressDialog()
      setTable(it.resultVehicleIncom as MutableList<IncomeStatData>)
      vehicleId = it.vehicleId;
      deptId = it.deptId;
      userId = it.userId;
    })
    // Errors also close the progress dialog opened by initData; a null message closes it without a
    // toast.
    mViewModel.errMsg.observe(this, Observer {
      dismissProgressDialog()
      it?.let {
        showToastMessage(it)
      }
    })
  }

  private var level: Int = 0
  lateinit var mData: MutableList<IncomeStatData>
  /**
   * Keeps the list itself rather than a copy, because getTableData inserts a placeholder at its
   * front and the row-click handler indexes into this list.
   */
  fun setTable(it: MutableList<IncomeStatData>) {
    mData = it
    getTableData(it)
  }

  private var dateType: Int = 0
  private var deptId: String? = null
  private var vehicleId: String? = null
  private var userId: String? = null
  private var name: String? = ""
  private var title = ""
  private var dateTime: String? = null
  /**
   * Must run before initView, which reads dateType, name and dateTime; a null title is stored as
   * an empty string.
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

  override fun initView() {
    /**
     * 配置标题
     */
    configDateTypeViews()
    /**
     * 配置日期选择
     */
    when (dateType) {
      // dateType 1 shows today as yyyy-MM-dd, 2 shows the current month as yyyy-MM, and any other
      // value shows the year as yyyy; the arrow handlers below parse the label with the same
      // format for each type.
      1 -> {
        view!!.find<TextView>(R.id.textview_date).text =
          Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
      }
      2 -> {
        view!!.find<TextView>(R.id.textview_date).text =
          Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
      }
      else -> {
        view!!.find<TextView>(R.id.textview_date).text =
          Utils.getTimeString(System.currentTimeMillis(), "yyyy")
      }
    }

    // A dateTime from setBundleData replaces the current date unless Utils.isNullAndT reports it.
    if (!Utils.isNullAndT(dateTime)) {
      view!!.find<TextView>(R.id.textview_date).text = dateTime
    }

    // The arrows parse the label with the format for dateType, move it one unit back (left) or
    // forward (right) with Utils.nextDate, write it back and reload; fastClick(1) gates repeated
    // taps.
    view!!.find<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
      if (fastClick(1)) {
        when (dateType) {
          1 -> {
            view!!.find<TextView>(R.id.textview_date).text = Utils.nextDate(
              view!!.find<TextView>(R.id.textview_date).text.toString(),
              "yyyy-MM-dd",
              Calendar.DATE,
              -1
            )
            initData()
          }
          2 -> {
            view!!.find<TextView>(R.id.textview_date).text = Utils.nextDate(
              view!!.find<TextView>(R.id.textview_date).text.toString(),
              "yyyy-MM",
              Calendar.MONTH,
              -1
            )
            initData()
          }
          else -> {
            view!!.find<TextView>(R.id.textview_date).text = Utils.nextDate(
              view!!.find<TextView>(R.id.textview_date).text.toString(),
              "yyyy",
              Calendar.YEAR,
              -1
            )
            initData()
          }
        }
      }
    }
    view!!.find<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
      if (fastClick(1)) {
        when (dateType) {
          1 -> {
            view!!.find<TextView>(R.id.textview_date).text = Utils.nextDate(
              view!!.find<TextView>(R.id.textview_date).text.toString(),
              "yyyy-MM-dd",
              Calendar.DATE,
              1
            )
            initData()
          }
          2 -> {
            view!!.find<TextView>(R.id.textview_date).text = Utils.nextDate(
              view!!.find<TextView>(R.id.textview_date).text.toString(),
              "yyyy-MM",
              Calendar.MONTH,
              1
            )
            initData()
          }
          else -> {
            view!!.find<TextView>(R.id.textview_date).text = Utils.nextDate(
              view!!.find<TextView>(R.id.textview_date).text.toString(),
              "yyyy",
              Calendar.YEAR,
              1
            )
            initData()
          }
        }
      }
    }

    view!!.find<TextView>(R.id.textview_date).setOnClickListener {
      if (fastClick(1)) {
        view!!.find<TextView>(R.id.textview_date).let { it1 ->
          showTimePicketPicker(
            it1, dateType, object : BaseFragment.PickerListener {
              // initData reads the label text, not the date argument passed to OnReault.
              override fun OnReault(date: String) {
                initData()
              }

            }
          )
        }
      }
    }
  }

  /**
   * @description 配置表头标题
   */
  private fun configDateTypeViews() {
    // The heading is the name followed by a fixed suffix; a null name is rendered by the string
    // template as the text null.
    view!!.find<TextView>(R.id.textview_description).text =
      "$name${"收入信息统计表"}"
  }

  private lateinit var smarttable_income: SmartTable<IncomeColumnDriverThree>


  /**
   * configSmartTable must run before the first setTable, since setTableData reads the lateinit
   * columnList that it assigns.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    smarttable_income =
      view.find(R.id.smarttable_income)
    configSmartTable()
  }

  private fun configSmartTable() {
    smarttable_income.config
      .setColumnTitleStyle(FontStyle(activity, 13, getCompatColor(R.color.black)))
      .setContentStyle(FontStyle(activity, 12, getCompatColor(R.color.c133246)))
      .setColumnTitleBackground(BaseBackgroundFormat(getCompatColor(R.color.cbfe0fc)))
      .setShowXSequence(false)
      .setShowYSequence(false)
      .setShowTableTitle(false)
      .setMinTableWidth(40)
      .setHorizontalPadding(0)
      .setVerticalPadding(15)
      //设置背景
      .setCountBgCellFormat(background)
    // The click is attached to whichever column is last. Table position 0 is the total row, and
    // the placeholder at mData[0] keeps both lists aligned, so position 3 reads mData[3].
    columnList = getsecondColumnList()
    (columnList[columnList.size - 1]).setOnColumnItemClickListener { column, value, o, position ->
      mData?.let {
        if (!it.isNullOrEmpty()) {
          // Skips the total row, out-of-range positions and any vehicleId that Utils.isNullAndT
          // reports; the drill-down always opens with level 2 and dateType 2, using the row's
          // userId and createTime.
          if (position < it!!.size && position != 0 && !Utils.isNullAndT(
              vehicleId
            )
          ) {
            AnkoInternals.internalStartActivity(
              requireActivity(), IncomeStatsActivityNew::class.java, arrayOf<Pair<String, Any?>>(
                "vehicleId" to vehicleId, "userId" to it!![position].userId,
                "level" to 2,
                "title" to title,
                "name" to name, "dateType" to 2, "dateTime" to it!![position].createTime
              )
            )
          }
        }
      }
    }
  }

  private lateinit var columnList: List<Column<Any>>
  /**
   * The parameter shadows the field, but after setTable both name the same list, so this.mData.add
   * below changes the list this loop iterates.
   */
  private fun getTableData(mData: MutableList<IncomeStatData>) {
    var allprice: Double = 0.0
    var fule: Double = 0.0
    var fuel: Double = 0.0
    var salary: Double = 0.0
    var tyre: Double = 0.0
    var fix: Double = 0.0
    var totalSpend: Double = 0.0
    var partsType: Double = 0.0
    var special: Double = 0.0
    var profitIncome: Double = 0.0
    val sizes = mData.size
    val data1: MutableList<IncomeColumnDriverThree> =
      ArrayList()
    // Sums stay in Double and only each displayed value goes through NumUtils.getLong; fule and
    // fuel share one column, e.g. fule 10.0 and fuel 5.0 give NumUtils.getLong(15.0).
    for (i in 0 until sizes) {
      val data = mData[i]
      fule += data.fule
      fuel += data.fuel
      salary += data.salary

      tyre += data.tyre
      partsType += data.partsType
      fix += data.repair
      special += data.special
      // The other amounts are summed into totalSpend, which fills the total row's 其他 column.
      totalSpend += data.other
      profitIncome += data.profitIncome
      allprice += data.income

      data1.add(
        IncomeColumnDriverThree(
          data.name,
          NumUtils.getLong(data.income),
          NumUtils.getLong(data.fule + data.fuel),
          NumUtils.getLong(data.salary),
          NumUtils.getLong(data.tyre),
          NumUtils.getLong(data.partsType),
          NumUtils.getLong(data.repair),
          NumUtils.getLong(data.special),
          NumUtils.getLong(data.other),
          NumUtils.getLong(data.profitIncome),
          "查看"
        )
      )
    }
    // 占位数据，与表格首行的总计行下标对齐
    this.mData.add(
      0,
      IncomeStatData()
    )
    // The total row goes first so its position 0 matches the placeholder; it is built without the
    // 查看 text given to data rows. With no records the table still shows this row, summed from
    // zeros.
    data1.add(
      0,
      IncomeColumnDriverThree(
        "总计",
        NumUtils.getLong(allprice),
        NumUtils.getLong(fule + fuel),
        NumUtils.getLong(salary),
        NumUtils.getLong(tyre),
        NumUtils.getLong(partsType),
        NumUtils.getLong(fix),
        NumUtils.getLong(special),
        NumUtils.getLong(totalSpend),
        NumUtils.getLong(profitIncome)
      )
    )
    setTableData(
      data1
    )
  }

  private fun setTableData(data1: List<IncomeColumnDriverThree>) {
    // TableData binds the rows to columnList, so each column's field name must match a property of
    // IncomeColumnDriverThree.
    val table =
      TableData(
        "表格名", data1,
        columnList
      )
    smarttable_income.setTableData(table)
  }

  /**
   * Each column's second argument is the IncomeColumnDriverThree field that SmartTable reads, and
   * the first two columns are fixed. Keep 操作 last, because configSmartTable attaches the click to
   * the last column and the background format matches that title.
   */
  fun getsecondColumnList(): List<Column<Any>> {
    val list: MutableList<Column<Any>> = ArrayList()
    val data11: Column<Any> = Column("日期", "carTeamName")

    data11.isFixed = true
    list.add(data11)
    val dataColumn0: Column<Any> = Column(
      "毛收入", "grossIncome"
    )
    dataColumn0.isFixed = true
    list.add(dataColumn0)
    val dataColumn: Column<Any> = Column(
      "燃料", "oil"
    )
    list.add(dataColumn)
    val dataColumn1: Column<Any> = Column(
      "薪酬", "payment"
    )
    list.add(dataColumn1)
    val dataColumn2: Column<Any> = Column(
      "轮胎", "tire"
    )
    list.add(dataColumn2)
    val dataColumn3: Column<Any> = Column(
      "配件", "parts"
    )
    list.add(dataColumn3)
    val dataColumn4: Column<Any> = Column(
      "修理", "fix"
    )
    list.add(dataColumn4)
    val dataColumn8: Column<Any> = Column(
      "专项", "special"
    )
    list.add(dataColumn8)
    val dataColumn10: Column<Any> = Column(
      "其他", "other"
    )
    list.add(dataColumn10)
    val dataColumn11: Column<Any> = Column(
      "纯收入", "netIncome"
    )
    list.add(dataColumn11)
    val dataColumn12: Column<Any> = Column(
      "操作", "control"
    )
    list.add(dataColumn12)
    return list
  }

  /**
   * Every cell gets the content_bg color; only the column titled 操作 gets blue text, and the rest
   * return 0. requireActivity is called only when colors are requested, not when this object is
   * created.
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

  /**
   * Opens the progress dialog that both observers dismiss, then queries with the label text, a
   * fixed "year" argument and the current deptId, vehicleId and userId.
   */
  override fun initData() {
    showProgressDialog()
    mViewModel.queryStatAllData(
      view!!.find<TextView>(R.id.textview_date).text.toString(), "year",
      deptId, vehicleId, userId
    )
  }
}
