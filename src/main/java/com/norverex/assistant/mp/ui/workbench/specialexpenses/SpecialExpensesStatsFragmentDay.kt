/*
 * Shows special-expense statistics for one date period in one of two views: a per-record list with
 * a total row when rb1 is checked, or a per-type table plus pie chart when rb2 is checked.
 * initView and initData read the fields stored by setBundleData, so that method has to run before
 * them. Every date step, date pick or radio click reruns initData. The record list is fetched here
 * with OkHttp in getNetOk and returned through GetNetOkListener, while the type view asks
 * TyreViewModel and gets its result through the mSpecialExcelData observer, which passes it to
 * setTypeData.
 */
package com.norverex.assistant.mp.ui.workbench.specialexpenses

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
import com.norverex.assistant.mp.data.datas.SpecialBar
import com.norverex.assistant.mp.data.datas.SpecialDay
import com.norverex.assistant.mp.data.datas.SpecialDayList
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChart
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.fragment_specialexpenses_day.*
import okhttp3.Call
import java.util.Calendar

/**
 * 专项费用-统计
 */
class SpecialExpensesStatsFragmentDay : XBaseFragment<TyreViewModel>() {
    /*
     * 查询日期类型，0：年度，1：日期，2：月份
     */
    private var dateType = 0
    private var level = 0
    /**
     * Query mode, set by initData to "vel" for the record list or "type" for the type table; it is
     * sent as the query type only in the type branch.
     */
    var type =""
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var userId: String? = null
    private var title =""
    /**
     * Initial radio state: true checks rb1 (record list), false checks rb2 (type table).
     */
    private var rb1Check = true
    /**
     * Starting date text; when non-empty it replaces today's date in the date view.
     */
    private var dateTime =""
    /**
     * mAdapter1 feeds rv in the record view, and mAdapter2 feeds rv_data in the type view.
     */
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = SpecialExpensesStatsFragment.MyAdapter2()

    override fun startObserve() {
        // Each emission dismisses the progress dialog; a result whose type list is null changes
        // nothing on screen.
        mViewModel.mSpecialExcelData.observe(this, Observer { data ->
            dismissProgressDialog()
            data.type?.let {
                setTypeData(it)
            }
        })
        mViewModel.errMsg.observe(this, Observer { t ->
            dismissProgressDialog()
            t?.let { showToastMessage(it) }
        })
    }

    /**
     * Draws the pie from the per-type rows, then adds a total row at the top of the table.
     */
    fun setTypeData(mData:MutableList<SpecialBar>){
        // On empty data the chart and table are cleared.
        if (Utils.isNullAndT(mData)) {
            setJKBJFX1(mData)
            mAdapter2.setNewData(mData)
            return
        }
        // The chart is built before the total row is inserted, so the total never becomes a pie
        // slice.
        setJKBJFX1(mData)
        piechart.visibility =View.VISIBLE
        var sumMoney =0.0
        mData.forEach {
            it.amount.let { amt->sumMoney+=amt }
        }
        // The list passed in is modified in place; amounts 30.0 and 70.0 give a leading "合计" row
        // of 100.0.
        mData.add(0, SpecialBar(sumMoney, incomeSubTypeName = "合计"))
        mAdapter2.setNewData(mData)
    }

    /**
     * Slices use absolute amounts while labels keep the signed value, so amounts -20 and 30 give
     * slices 20 and 30 labelled with the signed text; colours follow the row index.
     */
    fun setJKBJFX1(result: List<SpecialBar>) {
        val yvalues: MutableList<PieEntryElement2> = ArrayList()
        var totalCount = 0.00
        for (i in result.indices) {
            totalCount += Math.abs(result[i].amount)
        }
        // An empty list or all-zero amounts clear the chart instead of drawing empty slices.
        if (totalCount == 0.00) {
            piechart.setData(null)
            piechart.notifyDataSetChanged()
            piechart.invalidate()
            return
        }
        for (i in result.indices) {
            var tempName=result[i].incomeSubTypeName ?:""
            var tempY=Math.abs(result[i].amount).toFloat()
            yvalues.add(
                PieEntryElement2(
                    tempName, tempY,
                    NumUtils.getLongString(result[i].amount),
                    ColorsUtils.getColor(i)
                )
            )
        }
        basicConfigPieChart(piechart, yvalues)
    }

    /**
     * Only stores values and touches no views, so it can run before the layout exists.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        vehicleId: String?,
        userId: String?,
        title: String,
        rb1Check:Boolean,
        dateTime:String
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

    override fun initView() {
        configDateTypeViews()
        rb1.isChecked = rb1Check
        rb2.isChecked = !rb1Check
        rb1.setOnClickListener(View.OnClickListener {
            initData()
        })
        rb2.setOnClickListener(View.OnClickListener {
            initData()
        })
    }

    /**
     * Any dateType other than 1 or 2 is treated as yearly, and the format chosen here must match
     * the one the arrows and queries use.
     */
    private fun configDateTypeViews() {
        if (dateType == 1) {
            //按日
            textview_date!!.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            //按月
            textview_date!!.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            //按年
            textview_date!!.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }

        // A non-empty dateTime from setBundleData wins over the current date.
        if (!Utils.isNullAndT(dateTime)) {
            textview_date!!.text = dateTime
        }

        // The left arrow moves the shown date back one day, month or year in the same format, then
        // reloads.
        linearLayout_left.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                    textview_date.text = s
                    initData()
                } else if (dateType == 2) {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    textview_date.text = s
                    initData()
                } else {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, -1)
                    textview_date.text = s
                    initData()
                }
            }
        }
        // The right arrow mirrors the left one, moving forward one unit before reloading.
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                    textview_date.text = s
                    initData()
                }else if (dateType == 2) {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    textview_date.text = s
                    initData()
                } else {
                    val s = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, 1)
                    textview_date.text = s
                    initData()
                }
            }

        }
        textview_date.setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(textview_date, dateType, object : BaseFragment.PickerListener {
                    // The picked date argument is ignored; initData reads the query date from
                    // textview_date, so the new date is taken from that view.
                    override fun OnReault(date: String) {
                        initData()
                    }
                })
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_specialexpenses_day
    }

    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    /**
     * Rebinds the adapter and layout manager on every call, so toggling between the radio buttons
     * swaps the lists without extra state.
     */
    override fun initData() {
        showProgressDialog()
        if (rb1.isChecked) {
            type="vel"
            piechart.visibility =View.GONE
            vecle_linear_vel.visibility =View.VISIBLE
            vecle_linear_type.visibility =View.GONE
            rv!!.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            rv!!.adapter = mAdapter1

            // The displayed date text is sent as-is as applyDate, in whatever format the date type
            // produced.
            getNetOk(textview_date.text.toString(), deptId, vehicleId, userId, object :GetNetOkListener{
                override fun OnReault(listData: MutableList<SpecialDay>?) {
                    dismissProgressDialog()
                    var sumAmount =0.0
                    // A null list or a non-numeric amount throws here. Because this runs inside
                    // the try in onResponse, the list is then cleared and the message shown.
                    val size = listData!!.size
                    // Amounts are strings here, so "12.5" and "7.5" sum to 20.0, which is stored
                    // back as the string "20.0".
                    for (i in 0..size-1) {
                        sumAmount+= listData[i].amount.toDouble()
                    }
                    // The "总计" row is put at index 0, above the records it sums.
                    listData.add(
                        0,
                        SpecialDay(
                            amount = sumAmount.toString(),
                            applyUserName = "总计"
                        )
                    )
                    mAdapter1.setNewData(listData)
                }
            })
        } else {
            type="type"
            piechart.visibility =View.VISIBLE
            vecle_linear_vel.visibility =View.GONE
            vecle_linear_type.visibility =View.VISIBLE
            // The type view reuses the record header: the first two cells are relabelled and the
            // other cost columns are hidden.
            tv_vehicle_num.text ="类型"
            tv_wz.text ="金额"
            tv_sg.visibility =View.GONE
            tv_bx.visibility =View.GONE
            tv_sj.visibility =View.GONE
            tv_qtzc.visibility =View.GONE
            tv_cz.visibility =View.GONE
            rv_data!!.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            // This branch returns at once; rows arrive later through the mSpecialExcelData
            // observer.
            rv_data!!.adapter = mAdapter2
            /**
             * @param queryType 查询方式 （vel - 车，type - 费用类型）
             */
            mViewModel.specialExpensesStats(textview_date.text.toString(), deptId, vehicleId, userId, type)
        }

    }

    class MyAdapter1 :
        BaseQuickAdapter<SpecialDay, BaseViewHolder>(R.layout.item_day) {
        /**
         * A null holder or item leaves the row unbound; the amount string is formatted by NumUtils
         * before display.
         */
        override fun convert(helper: BaseViewHolder?, item: SpecialDay?) {
            if (helper != null && item!= null) {
                helper.setText(R.id.tv_vehicle_num, item.applyUserName)
                    .setText(R.id.tv_lb, item.expenseName)
                    .setText(R.id.tv_te, NumUtils.getLongString(item.amount))
                    .setText(R.id.tv_lsh, item.orderNo)
            }
        }

    }

    /**
     * Receives the detail list only when the response code is 200.
     */
    interface GetNetOkListener{
        fun OnReault(listData: MutableList<SpecialDay>?)
    }
    /**
     * 按日期查询专项费用明细，code 为 200 时通过 listListener 回调结果
     */
    fun getNetOk(time: String, deptId: String?, vehicleId: String?, userId: String?, listListener: GetNetOkListener) {
        val url = LuYunServiceApi.BASE_URL + "/blade-finance/income/pc/specialPcStatsDetail"
        val map: HashMap<String, Any> = HashMap()
        map["applyDate"] = time
        // userId takes precedence: deptId is sent only when userId is null, while vehicleId is
        // added whenever present.
        if (userId != null) {
            map["userId"] = userId
        }else{
            deptId?.let {
                map["deptId"] = it
            }
        }
        vehicleId?.let {
            map["vehicleId"] = it
        }
        OkhttpUtil.okHttpGet(url, map, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString(){
            // A network failure only logs and closes the dialog; the list keeps its previous rows
            // and no message is shown.
            override fun onFailure(call: Call, e: java.lang.Exception) {
                Log.e("----onFailure----", e.message.toString())
                dismissProgressDialog()
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                // The dialog is closed before parsing, and the listener closes it again on
                // success.
                dismissProgressDialog()
                try {
                    val result: SpecialDayList = Gson().fromJson(
                        response.toString(),
                        SpecialDayList::class.java
                    )
                    // Destructuring takes the list and code from SpecialDayList's first two
                    // components, so their declared order matters.
                    var (listData:MutableList<SpecialDay>?, code ) = result
                    // Any other code is silently ignored, leaving the old rows on screen.
                    if (code == 200){
                        listListener.OnReault(listData)
                    }
                } catch (e: Exception) {
                    // Parse errors and exceptions thrown by the listener both land here, emptying
                    // the record list and toasting the message.
                    mAdapter1.setNewData(ArrayList())
                    showToastMessage(e.message.toString())
                }
            }

        })
    }

}
