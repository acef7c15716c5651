/*
 * Shows salary figures for a day, month or year period as a bar chart of detail items and a pie
 * chart of salary groups, and pushes the totals to the host activity's title. The host calls
 * setBundleData first. initData then formats the current date for that period and asks
 * FuelViewModel to load. startObserve receives the SalaryMainData and fills the title and both
 * charts, and it can also reveal the stats link. deptId is sent with the request, replaced by the
 * response's value, and later passed to the stats screen.
 */
package com.norverex.assistant.mp.ui.workbench.salary.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Detail
import com.norverex.assistant.mp.data.datas.SalaryGroupData
import com.norverex.assistant.mp.data.datas.SalaryMainData
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivityNoProcess
import com.norverex.assistant.mp.ui.home.fuel.FuelViewModel
import com.norverex.assistant.mp.ui.home.inspect.basicConfigSingleBarChartSalary
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryMainActivity
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryStatsActivity
import com.norverex.assistant.mp.util.GetIntUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import kotlinx.android.synthetic.main.fragment_salary_main1.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity

class SalaryDayFragmentByAdmin : XBaseFragment<FuelViewModel>() {
    public var TYPE= "day"
    private var deptId: String? = null
    var tid = ""
    private var userId: String? = null
    var level = 1
    private var name: String? = null
    var mDateType = "day"

    override fun getContentView(): Int {
        return R.layout.fragment_salary_main1
    }

    /**
     * Call this before data loads, because initData reads mDateType and deptId to build the
     * request.
     */
    fun setBundleData(
        mDateType: String,
        deptId: String?,
        userId: String?,
        name: String?
    ) {
        this.mDateType = mDateType
        this.deptId = deptId
        this.userId = userId
        this.name = name
    }

    override fun providerVMClass(): Class<FuelViewModel> {
        return FuelViewModel::class.java
    }

    override fun startObserve() {
        // Closes the progress dialog that initData opened, then fills the title, pie and bars; the
        // result is assumed non-null.
        mViewModel.mSalaryMainData.observe(this) {
            dismissProgressDialog()
            setTitle(it!!)
            setJKBJFX(it.salaryGroup)
            // The server's deptId replaces the one from setBundleData, so the stats button and any
            // later initData call use it.
            this.deptId = it.deptId
            if (Utils.isNullAndT(deptId)) {

                // The drill-down listener is attached only when Utils.isNullAndT holds for the
                // updated deptId.
                barchart!!.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        if (e != null) {
                            e.x
                            e.y
                            e.icon
                            e.getData()
                            LogUtils.d("-----------------------" + e!!.getData())
                            // Taps go through only when fastClick(1) allows them. The string comes
                            // from initBarChartByDiver, so "7,North" opens SalaryMainActivity with
                            // deptId 7 and vehicleNum North.
                            if (fastClick(1)) {
                                // entry data is "id,name"
                                val list =
                                    e.getData().toString().split(",")
                                startActivity<SalaryMainActivity>(
                                    "deptId" to list[0],
                                    "vehicleNum" to list[1],
                                    "dateType" to mDateType,
                                )
                            }
                        }
                    }

                    override fun onNothingSelected() {}
                })
            }
            initBarChartByDiver(it!!.detail)
            // The stats link is made visible only when the callback reports the salaryStats menu
            // entry as present.
            CacheDataUtilsKotlin.getChildMenuDataIsHave("salaryStats",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(have: Boolean, name: String?) {
                        if (have) {
                            textview_stats!!.visibility=View.VISIBLE
                            textview_stats!!.text = "[统计分析]"
                        }
                    }
                })
        }
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    /**
     * The fragment must be hosted by SalaryMainActivity, or this cast fails.
     */
    private fun setTitle(mInspectCJQKFXBean: SalaryMainData) {
        (activity as SalaryMainActivity).setTitleData(
            GetIntUtils.getLongString(mInspectCJQKFXBean.today.amount),
            GetIntUtils.getLongString(mInspectCJQKFXBean.month.amount),
            GetIntUtils.getLongString(mInspectCJQKFXBean.year.amount)
        )
    }

    override fun initView() {
        onResumeInitData = true
        textview_stats!!.setOnClickListener {
            val dateType: Int
            // Maps the period to the stats screen's numeric dateType: year gives 3, month gives 2,
            // and day or any other value gives 1.
            dateType = if (mDateType == "year") {
                3
            } else if (mDateType == "month") {
                2
            } else {
                1
            }
            // The stats screen always opens at level 1 with the current year as dateTime, whatever
            // the period; a null name leaves only the title suffix.
            requireActivity().startActivity<SalaryStatsActivity>(
                "id" to tid,
                "level" to 1,
                "deptId" to deptId,
                "name" to name,
                "title" to ((name ?: "") + "薪酬统计"),
                "dateType" to dateType,
                "dateTime" to Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy"
                )
            )
        }

        textview_insert!!.setOnClickListener {
            // If a process exists for category "21", BusinessProcessInitActivity opens; otherwise
            // the NoProcess variant opens, with the same extras.
            CacheDataUtilsKotlin.getContractSelectProcess(context, "21",
                object : CacheDataUtilsKotlin.SelectProcessListener {
                    override fun onReault(
                        have: Boolean,
                        category: String
                    ) {
                        if (have) {
                            requireActivity().startActivity<BusinessProcessInitActivity>(
                                "title" to "薪酬录入",
                                "category" to "21"
                            )
                        } else {
                            requireActivity().startActivity<BusinessProcessInitActivityNoProcess>(
                                "title" to "薪酬录入",
                                "category" to "21"
                            )
                        }
                    }

                })

        }
        Utils.setBarChartNodata(barchart)
        Utils.setPieChartNodata(piechart)
    }

    override fun initData() {
        showProgressDialog()
        // The date pattern follows the period: yyyy-MM-dd for day or any unknown type, yyyy-MM for
        // month, and yyyy for year.
        var dateValue = Utils.getTimeString(
            System.currentTimeMillis(),
            "yyyy-MM-dd"
        )
        when (mDateType) {
            "year" -> {
                dateValue = Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy"
                )
            }
            "month" -> {
                dateValue = Utils.getTimeString(
                    System.currentTimeMillis(),
                    "yyyy-MM"
                )
            }
            else -> {
            }
        }
        // When Utils.isNullAndT(deptId) holds, the department is sent empty; the third argument is
        // empty in both branches.
        if (Utils.isNullAndT(deptId)) {
            mViewModel.checkProcessSalaryMain(
                dateValue,
                "",
                ""
            )
        } else {
            mViewModel.checkProcessSalaryMain(
                dateValue,
                deptId!!,
                ""
            )
        }
    }

    /**
     * Adds one bar per detail. Its height is the amount, or 0 when Utils.isNull(amount) holds, and
     * it carries an "id,name" string that the tap handler reads.
     */
    private fun initBarChartByDiver(data: List<Detail>) {
        val list = ArrayList<BarEntry>()
        // The labels are pre-filled with empty strings, so none is null when the array is cast to
        // Array<String>.
        val sources = arrayOfNulls<String>(data.size)
        for (i in sources.indices) {
            sources[i] = ""
        }
        // i advances in step with i1, so detail k gets label k and sits at x = k + 1; three
        // details place bars at 1, 2 and 3.
        var i = 0
        for (i1 in data.indices) {
            sources[i] = data[i].name

            // Only user entries whose driver_type is "1" get the suffix on their label.
            if (data[i].type == "user") {
                if (data[i].driver_type.equals("1")) {
                    sources[i] = data[i].name + "(顶班)"
                } else {
                    sources[i] = data[i].name
                }

            } else {
                sources[i] = data[i].name
            }

            // If a name contains a comma, the tap handler's split cuts it there, so vehicleNum
            // receives only the part before it.
            val s = data[i].id + "," + data[i].name
            if (Utils.isNull(data[i].amount)) {
                list.add(BarEntry((i + 1).toFloat(), 0f, s))
            } else {
                list.add(BarEntry((i + 1).toFloat(), data[i].amount.toFloat(), s))
            }
            i++
        }
        basicConfigSingleBarChartSalary(barchart,list, sources as Array<String>)
    }

    /**
     * Draws one slice per group with a non-zero amount, all in one color, and passes each amount
     * both as a float and through Utils.doubleFun2BigDecimal.
     */
    fun setJKBJFX(resultJKBJFX: List<SalaryGroupData>) {
        val entries: MutableList<PieEntryElement2> = ArrayList()
        var allpay = 0.0
        for (item in resultJKBJFX) {
            allpay = try {
                allpay + item.amount
            } catch (e: Exception) {
                continue
            }
        }
        // A zero total, which includes an empty list, shows the no-data pie instead. With amounts
        // 0, 50 and 30 the total is 80, and two slices are drawn.
        if (allpay == 0.0) {
            piechart!!.clear()
            Utils.setPieChartNodata(piechart)
            return
        }
        for (i in resultJKBJFX.indices) {
            if (resultJKBJFX[i].amount == 0.0) {
                continue
            }
            // A name shorter than 7 characters makes substring throw, and the catch skips only
            // that group.
            try {
                // label is the group name without its first 7 characters
                val name = resultJKBJFX[i].name.substring(7, resultJKBJFX[i].name.length)
                entries.add(
                    PieEntryElement2(
                        name,
                        resultJKBJFX[i].amount.toFloat(),
                        Utils.doubleFun2BigDecimal(resultJKBJFX[i].amount),
                        R.color.salaryColor1
                    )
                )
            } catch (e: Exception) {
                continue
            }
        }

        basicConfigPieChart(piechart, entries)
    }
}
