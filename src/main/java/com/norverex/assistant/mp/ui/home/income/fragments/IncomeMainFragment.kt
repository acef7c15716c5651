/*
 * Shows an income summary for the selected date, department or vehicle. initView wires the host
 * activity's date selector so that each chosen date calls queryIncomeList, which asks the view
 * model for data using the date type, the ids and the date text on screen. Each IncomeHomeData the
 * view model emits is drawn by configHomeData: day, month and year totals at the top, a ring pie
 * chart of the income analysis, and a bar chart built from per-expense-type rows or per-vehicle
 * rows. The ids in each response replace the fragment's own, so later queries and drill-downs use
 * them.
 */
package com.norverex.assistant.mp.ui.home.income.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.IncomeAnalysi
import com.norverex.assistant.mp.data.datas.IncomeHomeData
import com.norverex.assistant.mp.data.datas.IncomeRecord
import com.norverex.assistant.mp.data.datas.VehicleExpenseIncom
import com.norverex.assistant.mp.data.datas.VehicleIncom
import com.norverex.assistant.mp.ext.setSpanText
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.basicConfigSingleBarChart
import com.norverex.assistant.mp.ui.home.income.IncomeViewModel
import com.norverex.assistant.mp.ui.home.income.activities.IncomeMainActivity
import com.norverex.assistant.mp.ui.home.income.activities.IncomeStatActivity
import com.norverex.assistant.mp.ui.home.income.basicConfigBarChart
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.util.BarChartValueFormatter
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.NoDataBarChart
import com.norverex.assistant.mp.util.view.NoDataPieChart
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.fragment_income_main.*
import org.jetbrains.anko.support.v4.startActivity

class IncomeMainFragment : XBaseFragment<IncomeViewModel>() {
    /**
     * Comes from setBundleData, is replaced by each observed response, and is sent with every
     * query and to the stats screen.
     */
    private var deptId: String? = null
    /**
     * Assigned only from observed responses; the bar chart drill-down checks it before navigating.
     */
    private var userId: String? = null
    private var vehicleId: String? = null
    private var name: String? = null
    var dateTime:String? = null
    /**
     * Expected values are "day", "month" or "year". initView maps any other value to selector
     * index 0, and configHomeData treats it like "year".
     */
    var mDateType = "day"
    /**
     * Must run before initView, because initView reads mDateType and dateTime to set up the date
     * selector.
     */
    fun setBundleData(mDateType: String, deptId: String?,vehicleId:String?,name:String?,dateTime:String?
    ) {
        this.mDateType = mDateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name
        this.dateTime = dateTime
    }

    /**
     * These cast the host activity without a check, so any host other than IncomeMainActivity
     * throws ClassCastException; queryIncomeList depends on the first one too.
     */
    fun activity_textview_date(): TextView =
        (activity as IncomeMainActivity).activity_textview_date()
    fun activity_linearLayout_left(): LinearLayout =
        (activity as IncomeMainActivity).activity_linearLayout_left()
    fun activity_linearLayout_right(): LinearLayout =
        (activity as IncomeMainActivity).activity_linearLayout_right()

    /**
     * Reading this before it is assigned throws IllegalStateException. It is assigned only when
     * the host is an IncomeMainActivity, and configHomeData reads it.
     */
    var topDateAreaViews: Array<TextView> by Delegates.notNull()

    override fun initView() {
        onResumeInitData = true
        if(activity is IncomeMainActivity) topDateAreaViews = (activity as IncomeMainActivity).getTopDateAreaViews()

        // Maps the date type to a selector index: "day" gives 0, "month" gives 1, "year" gives 2,
        // and anything else stays 0.
        var type = 0
        when(mDateType){
            "day" -> type = 0
            "month" -> type = 1
            "year" -> type = 2

        }
        // The date selector starts at the given index and date, and its listener reloads the data
        // each time a date is picked.
        UtilsKotlin.initTopSelectData(type,dateTime,activity_textview_date(),activity_linearLayout_left(),activity_linearLayout_right(),requireActivity(),object :
            UtilsKotlin.OnDateListener() {
            override fun initData(date: String) {
                queryIncomeList()
            }
        })



        // A driver with no bound vehicle gets a toast and stays here. Otherwise the stats screen
        // opens with the current ids, level 1, both date-type extras and the date text on screen.
        requireView().findViewById<TextView>(R.id.textview_stats).setOnClickListener {
            if (getApplicationUserType() == UserType.DRIVER) {
                if (Utils.isNullAndT(getApplicationVehicleId())) {
                    showToastMessage("暂未绑定车辆")
                    return@setOnClickListener
                }
            }
            startActivity<IncomeStatActivity>(
                "vehicleId" to vehicleId,
                "deptId" to deptId,
                "userId" to userId,
                "level" to 1,
                "name" to name,
                "title" to "${name?:""}纯收入统计",
                "dateType" to 1,
                "dateTypeNew" to mDateType,
                "dateTime" to activity_textview_date().text.toString()
            )
        }

        initChart(barchart, piechart)

        // Drill-down is enabled only when roleType is not "4". Tapping a bar opens another
        // IncomeMainActivity for the department or vehicle carried in the entry's data.
        if(MateApplication.roleType != "4"){
            barchart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    e?.let {
                        val x = it.x  // x-axis value
                        val y = it.y  // y-axis value
                        val icon = it.icon  // entry icon

                        val data1 = it.data  // associated data

                        LogUtils.d("-----------------------"+data1)
                        // Returns without navigating when Utils.isNullAndT(userId) is false or
                        // fastClick(1) is false.
                        if(!Utils.isNullAndT(userId) || !fastClick(1)) return

                        // initBarChart attaches a VehicleIncom to every entry as its data.
                        // initBarChartByDiver replaces this listener, so its entries, which carry
                        // no data, never reach this cast.
                        val data = it.data as VehicleIncom
                        // Navigation is skipped only when deptId and vehicleId are both empty;
                        // null counts as empty.
                        if(Utils.isNull(data.deptId ?: "")){
                            if(Utils.isNull(data.vehicleId ?: "")){
                                return
                            }
                        }
                        startActivity<IncomeMainActivity>(
                            "vehicleId" to (data.vehicleId ?: ""),
                            "deptId" to (data.deptId ?: ""),
                            "name" to data.name,
                            "dateType" to mDateType,
                            "dateTime" to activity_textview_date().text.toString()
                        )
                    }
                }

                override fun onNothingSelected() {
                }
            })
        }



    }

    private fun initChart(barChart: BarChart, pieChart: PieChart) {
        barChart.setNoDataText("暂无数据")
        pieChart.setNoDataText("暂无数据")

    }


    override fun startObserve() {
        mViewModel.run {
            // Each emission closes the progress dialog and renders the data, then adopts the
            // response's ids so the next date change queries with them.
            mIncomeHomeData.observe(this@IncomeMainFragment, Observer {
                dismissProgressDialog()
                configUIData(it)
                vehicleId = it.vehicleId
                deptId = it.deptId
                userId = it.userId

                // The stats link becomes visible only when the cached menu reports "income_stats",
                // and it is never hidden here. Its label is set either way.
                CacheDataUtilsKotlin.getWorkChildMenuDataIsHave("income_stats",object : CacheDataUtilsKotlin.GetMenuDataHaveListener{
                    override fun OnReault(have: Boolean, name: String?) {
                        if (have){
                            textview_stats.visibility = View.VISIBLE
                        }
                        textview_stats.text = "[统计分析]"
                    }

                })

            })
            // An error closes the dialog opened by queryIncomeList and shows the message as a
            // toast.
            errMsg.observe(this@IncomeMainFragment, Observer {
                dismissProgressDialog()
                it?.let { msg -> showToastMessage(msg) }
            })
        }
    }

    private fun configUIData(it: IncomeHomeData?) {
        configHomeData(it)
    }

    private fun configHomeData(it: IncomeHomeData?) {
        // A null response leaves the screen as it was.
        if(it == null) return
        val day1 = "今日"
        val month1 = "本月"
        val year1 = "本年"
        val dayText = "$day1\n${NumUtils.getLongString2(it.dayAmount)}元"
        val monthText = "$month1\n${NumUtils.getLongString2(it.monthAmount)}元"
        val yearText = "$year1\n${NumUtils.getLongString2(it.yearAmount)}元"
        UtilsKotlin.setTopText(topDateAreaViews, dayText, monthText, yearText)
        configColorfulTextView()

        log("configHomeData()" + it)
        //饼形图数据
        val mList: ArrayList<PieEntryElement2> = ArrayList()
        var countAmount = 0.0
        val total: String = if(mDateType == "day"){
            it.dayAmount
        }else if(mDateType == "month"){
            it.monthAmount
        }else{
            it.yearAmount
        }
        val tempList = ArrayList<IncomeAnalysi>()
        // Edits the response items in place. When the total is negative, only negative items other
        // than gross income are kept, made positive and summed into countAmount, so the pie shows
        // expenses. Otherwise every amount is made positive and gross income is swapped for a
        // net-income slice worth the total. Example: total 300, gross 1000, fuel -700 gives slices
        // net 300 and fuel 700, with a center value of 1000.
        for ((index3,value) in it.incomeAnalysis.withIndex()) {
            if(value.expenseTypeName == "收入") {
                value.expenseTypeName = "毛收入"
            }
            if (total.toDouble() < 0) {
                if(value.expenseTypeName != "毛收入"){
                    if (BigDecimal(value.amount).compareTo(BigDecimal(0)) < 0) {
                        value.amount = abs(value.amount)
                        tempList.add(value)
                        countAmount += value.amount
                    }
                }
            } else{
                    value.amount = abs(value.amount)
                    if(value.expenseTypeName == "毛收入"){
                        countAmount = value.amount
                        tempList.add(
                            IncomeAnalysi(total.toDouble(), "", "纯收入")
                        )
                    }else{
                        tempList.add(value)
                    }
            }

        }
        // Labels the center as gross income, or as expense when the total is negative. In both
        // cases it shows countAmount in ten-thousand-yuan form.
        var centerText = "毛收入\n${NumUtils.getLongWanYuan("$countAmount")}"
        if (total.toDouble() < 0) {
            centerText = "支出\n${NumUtils.getLongWanYuan("$countAmount")}"
        }

        // With no slices, the center text is cleared so no stale label remains.
        if (tempList.isNullOrEmpty() ) {
            piechart.setCenterText("")

        }else{
            piechart.setCenterText(centerText)

        }
        //计算比例
        if (countAmount != 0.0) {
            //饼形图数据
            var index2 = 0
            // Each slice takes its color from ColorsUtils by its position. When countAmount is 0,
            // mList stays empty and initRingPieChart clears the pie.
            for (value in tempList) {
                val name = value.expenseTypeName
                mList.add(
                    PieEntryElement2(
                        name,
                        value.amount.toFloat(), value.amount.toString(), ColorsUtils.getColor(index2++)
                    )
                )
            }
            initRingPieChart(piechart, mList)
        } else {
            // 清空数据
            initRingPieChart(piechart, mList)
        }

        //显示车辆分析
        if(it.vehicleExpenseIncom != null){
            // Per-expense-type rows take priority over per-vehicle rows; when both are missing, an
            // empty list clears the bar chart.
            initBarChartByDiver(barchart,it.vehicleExpenseIncom)
        }else{
            if(it.VehicleIncom != null){
                initBarChart(barchart,it.VehicleIncom)
            }else{
                initBarChart(barchart,arrayListOf())
            }
        }

    }

    private fun configColorfulTextView() {
        // Applies the c04253a span color to the whole current text of the four summary views.
        setText(textview_allcount, textview_allcount.text, R.color.c04253a)
        setText(textview_income, textview_income.text, R.color.c04253a)
        setText(textview_returned, textview_returned.text, R.color.c04253a)
        setText(textview_collection, textview_collection.text, R.color.c04253a)
    }

    private fun setText(textView: TextView, text: CharSequence, colorInt: Int) {
        textView.setSpanText(text, 0, text.length, colorInt)
    }

    override fun initData() {
        queryIncomeList()
    }


    /**
     * Shows the progress dialog, which both observers close. The date comes from the text on
     * screen, so it always follows the date selector.
     */
    private fun queryIncomeList() {
        showProgressDialog()
        mViewModel.queryIncomeHomeDataNew(
            mDateType,
            deptId,
            vehicleId,
            activity_textview_date().text.toString()
        )
    }

    /**
     * Draws one bar per expense type. An empty list clears the chart and notifies it, so the chart
     * shows its no-data text.
     */
    private fun initBarChartByDiver(chart: BarChart, vehicleExpenseIncomValue: List<VehicleExpenseIncom>) {
        if (vehicleExpenseIncomValue.isNullOrEmpty()) {
            chart.data = null

            chart.notifyDataSetChanged()
            // no available entry.
            return
        }

        // move the gross income entry to the front
        (vehicleExpenseIncomValue as MutableList<VehicleExpenseIncom>).run {
            // Reorders the list in place: gross income moves to index 0 and a negative net income
            // is clamped to 0. Example: [fuel, gross, net -50] becomes [gross, fuel, net 0].
            var gainMoney:VehicleExpenseIncom? = null
            val iterator = iterator()
            while (iterator.hasNext()) {
                val it = iterator.next()
                if(it.expenseTypeName == "毛收入"){
                    iterator.remove()
                    gainMoney = it

                }
                if(it.expenseTypeName == "纯收入"){
                    if(it.amount < 0){
                        it.amount = 0.0
                    }
                }
            }
            gainMoney?.let {
                this.add(0,it)
            }
        }

        val labels = ArrayList<String>()
        val mDailyData = ArrayList<BarEntry>()

        var index=0

        for (value in vehicleExpenseIncomValue){
            // index is incremented before use, so x positions start at 1; bar heights are absolute
            // amounts.
            index++
            labels.add(value.expenseTypeName)

            var amount = value.amount.toFloat()
            amount = abs(amount)
            mDailyData.add(
                BarEntry(
                    index.toFloat(),
                    amount
                )
            )
        }
        basicConfigSingleBarChart(chart, mDailyData, labels.toTypedArray())


        // Reads the data back from the barchart view, which is the chart passed in at this
        // method's only call.
        var bar = barchart.data

        (bar as BarData).setValueFormatter(BarChartValueFormatter(true))

        // This replaces the drill-down listener set in initView, so bar taps do not navigate once
        // this mode has rendered. The handler works out position as x - 1 and does nothing else.
        barchart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    val x = it.x  // x-axis value
                    val y = it.y  // y-axis value
                    val icon = it.icon  // entry icon
                    val data1 = it.data  // associated data
                    val position = x.toInt() - 1
                    if(position < labels.size){
                        if(position < 0) return
                    }

                }
            }

            override fun onNothingSelected() {
            }
        })
    }

    /**
     * Draws three bars per vehicle at the same x: absolute income, absolute pay, and profitIncome
     * clamped at 0. Each entry carries its VehicleIncom for the drill-down. Example: income -500,
     * pay 200, profit -300 gives 500, 200 and 0.
     */
    private fun initBarChart(chart: BarChart, vehicleIncom: List<VehicleIncom>) {
        if (vehicleIncom.isNullOrEmpty()) {
            chart.data = null

            chart.notifyDataSetChanged()
            // no available entry.
            return
        }

        // Holds the three entry series, in the order they are passed to basicConfigBarChart.
        val colors = arrayListOf<ArrayList<BarEntry>>()

        val labels = ArrayList<String>()
        val mDailyData = ArrayList<BarEntry>()
        val income = ArrayList<BarEntry>()
        val out = ArrayList<BarEntry>()
        colors.add(mDailyData)
        colors.add(income)
        colors.add(out)
        var index=0

        for (value in vehicleIncom){
            index++
            labels.add(value.name)
            mDailyData.add(
                BarEntry(
                    index.toFloat(),
                    abs(value.income.toFloat()),
                    value
                )
            )

            income.add(
                BarEntry(
                    index.toFloat(),
                    abs(value.pay.toFloat()),
                    value
                )
            )

            out.add(
                BarEntry(
                    index.toFloat(),
                    if(value.profitIncome < 0) 0f else value.profitIncome.toFloat(), value
                )
            )
        }
        basicConfigBarChart(chart, colors, labels.toTypedArray())
    }


    /**
     * An empty list clears the data and notifies the chart, so the no-data text set in initChart
     * shows.
     */
    private fun initRingPieChart(chart: NoDataPieChart, list: List<PieEntryElement2>) {
        if (list.isNullOrEmpty()) {
            chart.data = null

            chart.notifyDataSetChanged()
            // no available entry.
            return
        }
        basicConfigPieChart(chart, list)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_income_main
    }

    override fun providerVMClass(): Class<IncomeViewModel> {
        return IncomeViewModel::class.java
    }

    /**
     * Binds IncomeRecord rows. An "out" record shows its amount string in red with no sign; any
     * other type gets a "+" prefix and the c3ea6fb color.
     */
    class MyAdapter(layoutResId: Int) :
        BaseQuickAdapter<IncomeRecord, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: IncomeRecord?) {
            if (helper == null || item == null) return
            helper.setText(R.id.textview_income_type, item.incomeTypeName)
                .setText(R.id.textview_income_date, item.happenDate)
                .setText(
                    R.id.textview_vehicle_info,
                    item.vehicleVO.groupName + item.vehicleVO.vehicleNumName
                )
            val textView = helper.getView<TextView>(R.id.textview_money)
            if(item.type == "out"){
                textView.text = item.amount + "元"
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.red))
            }else{
                textView.text = "+" + item.amount + "元"
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.c3ea6fb))
            }

        }

    }

    data class MyElement(
        val name: String,
        val resourceId: Int,
        val alertNumber: Int
    )
}
