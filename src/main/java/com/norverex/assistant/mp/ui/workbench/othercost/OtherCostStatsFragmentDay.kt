/*
 * Shows other-cost statistics for one day, month or year, as either a per-vehicle list fetched
 * straight over HTTP or a per-category list with a pie chart loaded through TyreViewModel.
 * setBundleData must run before initView, which reads the date type, the starting radio choice and
 * the preset date. The date label is the single source of the query period: the arrows, the picker
 * and both radio buttons rewrite or reread it and then call initData. In the vehicle mode,
 * getNetOk hands the rows to a listener that adds a total row. In the category mode, the view
 * model's mOhterCostStat LiveData delivers the result to setTable through startObserve.
 */
package com.norverex.assistant.mp.ui.workbench.othercost

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.Day
import com.norverex.assistant.mp.data.datas.DayList
import com.norverex.assistant.mp.data.datas.OtherCostStatBean
import com.norverex.assistant.mp.data.datas.TypeData
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.fragment_othercost_day.*
import okhttp3.Call
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Calendar
import kotlin.math.abs

class OtherCostStatsFragmentDay : XBaseFragment<TyreViewModel>() {

    private var dateType = 0//0年1日2月
    private var level = 0//部门层级
    private var deptId: String? = null//部门id
    private var vehicleId: String? = null
    private var userId: String? = null
    /**
     * Set by initData to "vel" in the vehicle-list mode and "type" in the category mode, then
     * passed to setTable when the category result arrives.
     */
    var type = ""
    private var name = ""
    private var title = ""

    /**
     * Chooses which of rb1 and rb2 starts checked, and so which mode the first initData call
     * loads.
     */
    private var rb1Check = true
    /**
     * A non-empty value replaces today's date as the starting label text, so it must match the
     * format of the chosen dateType.
     */
    private var dateTime = ""
    /**
     * Only stores the values; initView and configDateTypeViews read them, so this must be called
     * before the fragment's views are set up.
     */
    fun setBundleData(
        dateType: Int, level: Int, deptId: String?, vehicleId: String?,
        userId: String?, title: String, rb1Check: Boolean, dateTime: String
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.userId = userId
        this.title = title
        this.rb1Check = rb1Check
        this.dateTime = dateTime
    }

    override fun providerVMClass(): Class<TyreViewModel> {
        return TyreViewModel::class.java
    }

    override fun getContentView(): Int {
        return R.layout.fragment_othercost_day
    }

    /**
     * Hides the radio group and chart, and lets either radio button reload. The loading mode comes
     * from rb1.isChecked at call time, not from a stored field.
     */
    override fun initView() {
        configDateTypeViews()
        rg.visibility = View.GONE
        piechart.visibility = View.GONE

        rb1.isChecked = rb1Check
        rb2.isChecked = !rb1Check

        rb1.setOnClickListener {
            initData()
        }
        rb2.setOnClickListener {
            initData()
        }
        // Opens the generic process screen with category "20" to record a new other-cost entry.
        tv_qtfylr.setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                BusinessProcessInitActivity::class.java,
                arrayOf(
                    "title" to "其他费用录入",
                    "category" to "20"
                )
            )
        }
    }

    /**
     * Fills the label with the current time in the format that dateType selects (day, month or
     * year), then wires the step arrows and the picker.
     */
    private fun configDateTypeViews() {
        if (dateType == 1) {
            textview_date.setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd"))
        } else if (dateType == 2) {
            textview_date.setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM"))
        } else {
            textview_date.setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy"))
        }
        // Only a non-empty preset date overrides the default of today.
        if (!Utils.isNullAndT(dateTime))
            textview_date.setText(dateTime)
        linearLayout_left.setOnClickListener {
            // fastClick guards each tap. The label is shifted by one unit of the same Calendar
            // field that matches its format, so a month label such as yyyy-MM moves by whole
            // months.
            if (fastClick(1))
                if (dateType == 1) {
                    val sdate = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                    textview_date.setText(sdate)
                    initData()
                } else if (dateType == 2) {
                    val sdate = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    textview_date.setText(sdate)
                    initData()
                } else {
                    val sdate = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, -1)
                    textview_date.setText(sdate)
                    initData()
                }
        }
        linearLayout_right.setOnClickListener {
            if (fastClick(1))
                if (dateType == 1) {
                    val sdate = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                    textview_date.setText(sdate)
                    initData()
                } else if (dateType == 2) {
                    val sdate = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    textview_date.setText(sdate)
                    initData()
                } else {
                    val sdate = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, 1)
                    textview_date.setText(sdate)
                    initData()
                }
        }
        // initData rereads textview_date, so the query uses whatever the picker leaves in the
        // label.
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
     * The progress dialog opened here is closed on every path: by the list listener, the HTTP
     * failure, non-200 and exception branches, or either LiveData observer.
     */
    override fun initData() {
        showProgressDialog()
        if (rb1.isChecked) {
            type = "vel"
            piechart.visibility = View.GONE
            vecle_linear_vel.visibility = View.VISIBLE
            vecle_linear_type.visibility = View.GONE
            rv.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            rv.adapter = mAdapter1
            // The label text is sent as the "time" parameter, and the null IDs are left out by
            // getNetOk.
            getNetOk(textview_date.text.toString(), deptId, vehicleId, userId, object : GetNetOkListener {
                override fun OnReault(listData: List<Day>) {
                    dismissProgressDialog()
                    var num = 0.0
                    for (i in listData.indices) {
                        // Sums all amounts before the total row is added, so the total never
                        // counts itself. For example, amounts 10.5 and 4.5 give a total row of
                        // 15.0.
                        num += (listData as ArrayList<Day>?)!![i].amount
                    }
                    // Total row shown at the top of the list
                    (listData as ArrayList<Day>?)!!.add(
                        0,
                        Day(num, "", "总计", "")
                    )
                    // The layout manager and adapter are set again here because this callback runs
                    // after the request, separately from the setup above.
                    rv.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                    rv.adapter = mAdapter1
                    mAdapter1.setNewData((listData as ArrayList<Day>?)!!)
                }
            })
        } else {
            // In this mode the result does not come back here; the view model publishes it to
            // mOhterCostStat, which startObserve routes to setTable.
            type = "type"
            piechart.visibility = View.VISIBLE
            vecle_linear_vel.visibility = View.GONE
            vecle_linear_type.visibility = View.VISIBLE
            rv_data.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            rv_data.adapter = mAdapter2
           mViewModel.checkOtherCostStats(textview_date.text.toString(), deptId, vehicleId, userId)
        }
    }

    /**
     * Both observers are bound to the fragment, so updates stop when it is no longer active. The
     * error message is shown only when it is non-null.
     */
    override fun startObserve() {
        mViewModel.apply {
            mOhterCostStat.observe(this@OtherCostStatsFragmentDay, Observer {
                dismissProgressDialog()

                setTable(it, type!!)
            })
            errMsg.observe(this@OtherCostStatsFragmentDay, Observer {
                dismissProgressDialog()

                it?.let {
                    showToastMessage(it)
                }
            })
        }
    }

    var mAdapter1 = MyAdapter1()

    /**
     * Nested, not inner, so it holds no fragment reference. It formats the amount through
     * NumUtils.getLongString.
     */
    class MyAdapter1 : BaseQuickAdapter<Day, BaseViewHolder>(R.layout.item_day) {
        override fun convert(helper: BaseViewHolder?, item: Day?) {
            helper?.let { he ->
                item?.let { it ->
                    he.setText(R.id.name, it.name)
                        .setText(R.id.tv_lb, it.type)
                        .setText(R.id.tv_value, NumUtils.getLongString(it.amount))
                        .setText(R.id.tv_lsh, it.orderNum)
                }
            }
        }
    }

    var mAdapter2 = MyAdapter2()

    inner class MyAdapter2 : BaseQuickAdapter<TypeData, BaseViewHolder>(R.layout.item_othercost_type) {
        override fun convert(helper: BaseViewHolder?, item: TypeData?) {
            helper?.let { he ->
                item?.let { it ->
                    he.setIsRecyclable(false)
                    he.setText(R.id.name, it.name)
                        .setText(R.id.tv_value, NumUtils.getLongString(it.money))
                }
            }
        }
    }

    /**
     * The category rows fill the list as they are. The chart is built only when typeData is
     * non-null.
     */
    fun setTable(mData: OtherCostStatBean, type: String) {
        mAdapter2.setNewData(mData.typeData)
        mData.typeData?.let { setJKBJFX(it) }
    }

    /**
     * The row named "合计" supplies the total and gets no slice of its own. If several rows have
     * that name, the last one wins.
     */
    fun setJKBJFX(resultJKBJFX: List<TypeData>) {

        var sumdata = 0.0
        var v = ArrayList<PieEntryElement2>()
        for (data in resultJKBJFX) {
            if(data.name == "合计")
                sumdata = data.money
        }
        // Nothing to chart when the total is zero
        if(sumdata == 0.0) {
            // With no "合计" row, sumdata stays 0.0 and this branch clears the chart as well.
            piechart.setData(null)
            piechart.notifyDataSetChanged()
            piechart.invalidate()
            return
        }
        // Every other row becomes a slice in the same color. The slice size is the absolute money,
        // and the label keeps the signed, formatted value. Rows of 30 and -10 give slices of 30
        // and 10, labeled from 30 and -10.
        for (i in resultJKBJFX.indices) {
            if (resultJKBJFX.get(i).name != "合计")
                v.add(PieEntryElement2(resultJKBJFX.get(i).name, abs(resultJKBJFX.get(i).money).toFloat(),
                    NumUtils.getLongString(resultJKBJFX.get(i).money),
                    R.color.repairViolet1))
        }
        this.basicConfigPieChart(piechart, v)

    }

    /**
     * Sends a GET with the session headers and passes only the parsed list to listListener.
     * Failures and non-200 codes never reach the listener.
     */
    fun getNetOk(
        time: String, deptId: String?,
        vehicleId: String?, userId: String?, listListener: GetNetOkListener
    ) {
        val path = LuYunServiceApi.BASE_URL+"/blade-finance/spending/app/index"
        val paramsMap = HashMap<String, Any>()
        paramsMap["time"] = time
        // Each optional filter is added only when it is non-null, so the server gets no key at all
        // for a missing deptId, userId or vehicleId.
        if (deptId != null) {
            paramsMap["deptId"] = deptId
        }
        if (userId != null) {
            paramsMap["userId"] = userId
        }
        if (vehicleId != null) {
            paramsMap["vehicleId"] = vehicleId
        }
        OkhttpUtil.okHttpGet(path, paramsMap, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())
                dismissProgressDialog()
                showToastMessage(e.message.toString())
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                try {
                    var listData: List<Day>
                    val gson = Gson()
                    // Destructures DayList by its component order (data first, then code), so
                    // reordering DayList's properties would change what these names hold.
                    val (data, code) = gson.fromJson(
                        response,
                        DayList::class.java
                    )
                    if (code == 200) {
                        listData = data.list
                        // The listener runs inside this try, so an exception it throws is also
                        // caught below and shown as a toast.
                        listListener.OnReault(listData)
                    } else {
                        // A non-200 code only closes the dialog; no message is shown, and the list
                        // keeps its previous contents.
                        dismissProgressDialog()
                    }
                } catch (e: Exception) {
                    // Covers JSON parse errors as well as any error raised while the listener
                    // fills the list.
                    val s = e.message.toString()
                    dismissProgressDialog()
                    showToastMessage(s)
                }
            }
        })
    }

    /**
     * The single callback that getNetOk uses to hand parsed rows back to initData.
     */
    interface GetNetOkListener {
        fun OnReault(listData: List<Day>)
    }

}
