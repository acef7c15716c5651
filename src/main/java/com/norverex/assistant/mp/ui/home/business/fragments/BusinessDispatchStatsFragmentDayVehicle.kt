/*
 * Shows one vehicle's dispatch statistics for a chosen day, month or year, using BusinessViewModel
 * to fetch the data. The date label's text drives both display and query. initView sets the label
 * and wires the previous, next and picker controls, which rewrite the label and call initData.
 * initData shows a progress dialog and queries by the label text, deptId and vehicleId. The
 * observers in startObserve close that dialog and either toast an error or pass the result to
 * setData, which fills the job list and totals it computes from the jobs. setTable is a separate
 * helper that prepends a summary row to a caller's list.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsDayVehicleData
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

class BusinessDispatchStatsFragmentDayVehicle : XBaseFragment<BusinessViewModel>() {

    /**
     * Both observers dismiss the progress dialog that initData opened, so a reply of either kind
     * ends the loading state; a null error message only dismisses and shows no toast.
     */
    override fun startObserve() {
        mViewModel!!.run {
            mBusinessDispatchStatsDayVehicleData.observe(this@BusinessDispatchStatsFragmentDayVehicle,
                Observer {
                    dismissProgressDialog()
                    setData(it)
                })
            errMsg.observe(this@BusinessDispatchStatsFragmentDayVehicle, Observer {
                dismissProgressDialog()
                it?.run {
                    showToastMessage(it)
                }
            })

        }
    }

    // Settle type "3" shows trip count and actual income; other types show the plan and completion rows
    private fun setData(data: BusinessDispatchStatsDayVehicleData) {
        // When Utils.isNullAndT flags the vehicle number, only the panels swap and the method
        // returns, so the hidden data views keep whatever the previous result put there.
        if (Utils.isNullAndT(data.vehicleNo)) {
            view!!.findViewById<View>(R.id.ll_no_data).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_data).visibility = View.GONE
            return
        } else {
            view!!.findViewById<View>(R.id.ll_no_data).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_data).visibility = View.VISIBLE
        }
        // The adapter receives the same jobs list that the loop below sums, so the rows and the
        // totals always come from one result.
        mAdapter.setNewData(data.jobs)

        view!!.findViewById<TextView>(R.id.tv_ccsj).text = data.startTime
        view!!.findViewById<TextView>(R.id.tv_scsj).text = data.endTime
        // Running totals: distance, fuel used, fuel cost, and summed GPS running time in
        // milliseconds.
        var xslc = BigDecimal(0.0)
        var rlxh = BigDecimal(0.0)
        var xhje = BigDecimal(0.0)
        var zys = 0L


        var danwei = ""
        data.jobs.forEach {
            // Each field has its own try block, so a null or non-numeric value skips only that
            // field of that job; a null kilometer throws at !! and adds nothing.
            try {
                xslc = xslc.add(BigDecimal(it.kilometer!!))
            } catch (e: Exception) {
            }

            // The unit suffix is cut by its length: "12.5KG" loses 2 chars to give "12.5", "30L"
            // loses 1, and a "KW/H" value loses 4. The checks are separate ifs, so a later match
            // overwrites an earlier one. A value with none of these units stays "0.0" and adds
            // nothing.
            try {
                val fuelDeplete = it.fuelDeplete!!
                var substring = "0.0"
                if (fuelDeplete.contains("KG")) {
                    substring = it.fuelDeplete!!.substring(0, it.fuelDeplete!!.length - 2)
                }
                if (it.fuelDeplete!!.contains("L")) {
                    substring = it.fuelDeplete!!.substring(0, it.fuelDeplete!!.length - 1)
                }
                if (it.fuelDeplete!!.contains("KW/H")) {
                    substring = it.fuelDeplete!!.substring(0, it.fuelDeplete!!.length - 4)
                }
                rlxh = rlxh.add(BigDecimal(substring))
            } catch (e: Exception) {
            }

            try {
                xhje = xhje.add(BigDecimal(it.fuelDepleteAmount!!))
            } catch (e: Exception) {
            }

            // Both times are parsed with the same pattern; if either parse gives null, the !!
            // throws and the job adds no time. For example, 08:00:00 to 09:30:00 adds 5,400,000
            // ms.
            try {
                val end = Utils.dateToStamp(it.gpsEndTime, "yyyy-MM-dd HH:mm:ss")
                val start = Utils.dateToStamp(it.gpsBeginTime, "yyyy-MM-dd HH:mm:ss")
                zys += end!! - start!!
            } catch (e: Exception) {
            }
        }
        view!!.findViewById<TextView>(R.id.tv_vehicle_num).text = data.vehicleNum
        view!!.findViewById<TextView>(R.id.tv_vehicle_no).text = data.vehicleNo
        view!!.findViewById<TextView>(R.id.tv_cdbh).text = data.vehicleNum + " " + data.vehicleNo
        view!!.findViewById<TextView>(R.id.tv_xslc).text = NumUtils.getLongString(xslc) + "KM"
        // Dividing by 1000 turns milliseconds into seconds before Utils.dealTime4 formats them, so
        // 5,400,000 becomes 5400.
        view!!.findViewById<TextView>(R.id.tv_zys).text = Utils.dealTime4(zys / 1000).toString()
        // The unit label is read from the first job alone. "KG" is tested before "L", and "KW/H"
        // is tested last, so the total carries jobs[0]'s unit whatever the later jobs use; an
        // empty list gives no unit.
        if (data.jobs == null || data.jobs.isEmpty()) {
            danwei = ""
        } else {
            val fuelDeplete = data.jobs[0].fuelDeplete ?: ""
            danwei = if (fuelDeplete.contains("KG")) {
                "KG"
            } else if (fuelDeplete.contains("L")) {
                "L"
            } else if (fuelDeplete.contains("KW/H")) {
                "KW/H"
            } else {
                ""
            }
        }
        view!!.findViewById<TextView>(R.id.tv_rlxh).text = NumUtils.getLongString(rlxh) + danwei
        view!!.findViewById<TextView>(R.id.tv_xhje).text = NumUtils.getLongString(xhje) + "元"

        // settleType is compared as a String, so only the exact text "3" selects the trip-count
        // layout.
        if (data.settleType == "3") {
            view!!.findViewById<LinearLayout>(R.id.ll_tb).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_jhzl).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_wczl).visibility = View.GONE

            view!!.findViewById<TextView>(R.id.tv_tbs).text = data.tripNum
            view!!.findViewById<TextView>(R.id.tv_sjsr).text = data.realityAmount
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_tb).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_jhzl).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_wczl).visibility = View.VISIBLE

            // transportUnitName serves as the unit for both the planned and the completed quantity
            // rows.
            view!!.findViewById<TextView>(R.id.tv_zjhts).text = NumUtils.getLongString(data.singleRoundNum) + "趟"
            view!!.findViewById<TextView>(R.id.tv_zjhfs).text =
                NumUtils.getLongString2(data.singlePlanNum) + data.transportUnitName

            view!!.findViewById<TextView>(R.id.tv_jhsr).text = NumUtils.getLongString2(data.singleAmount) + "元"


            view!!.findViewById<TextView>(R.id.tv_wchts).text = NumUtils.getLongString(data.tripNum) + "趟"
            view!!.findViewById<TextView>(R.id.tv_wchfs).text =
                NumUtils.getLongString2(data.totalTripNum) + data.transportUnitName

            view!!.findViewById<TextView>(R.id.tv_wcsr).text = NumUtils.getLongString2(data.receivableAmount) + "元"
        }
    }


    /**
     * The adapter exists from construction, is attached to rv_data in initView, and is refilled by
     * each setData call.
     */
    var mAdapter: MyTaskActivity.MyAdapter = MyTaskActivity.MyAdapter()

    /**
     * Each row's completion rate is realBAmount divided by planAmount, rounded HALF_UP to 2
     * decimals, then multiplied by 100. For example, 2 of 3 gives 0.67, then 67, formatted by
     * NumUtils.getLongString plus "%". A zero plan gives "0%", which avoids the
     * ArithmeticException BigDecimal throws on division by zero.
     */
    fun setTable(mData: MutableList<BusinessDispatchStatsData>) {
        var scll = 0
        var jhhts = 0
        var wchfs = 0.0
        var jhsr = 0.0
        var wcsr = 0.0
        var holw = "0%"
        mData.forEach {
            var wcl = "0%"
            // The doubles go through toString() into BigDecimal, so the decimal text is used
            // rather than the double's full binary expansion.
            val bigDecimal = BigDecimal(it.realBAmount.toString())
            if (it.planAmount == 0.0) {
                wcl = "0%"
            } else {
                wcl = NumUtils.getLongString(
                    bigDecimal.divide(
                        BigDecimal(it.planAmount.toString()),
                        2,
                        RoundingMode.HALF_UP
                    ).multiply(BigDecimal("100"))
                ) + "%"
            }
            it.wcl = wcl

            // Vehicle count and planned trips sum as Ints; completed trips and both amounts sum as
            // Doubles.
            scll += it.num
            jhhts += it.planTrips
            wchfs += it.realTrips
            jhsr += it.planAmount
            wcsr += it.realBAmount
        }
        val bigDecimal = BigDecimal(wcsr.toString())

        // The overall rate uses the same 2-decimal HALF_UP rule on the summed amounts, with the
        // same "0%" guard for a zero plan.
        if (jhsr == 0.0) {
            holw = "0%"
        } else {
            holw = NumUtils.getLongString(
                bigDecimal.divide(BigDecimal(jhsr.toString()), 2, RoundingMode.HALF_UP)
                    .multiply(BigDecimal("100"))
            ) + "%"
        }
        // The total row is inserted at the head of the caller's own list, so each call adds one
        // item, and any row already present is summed again by a later call.
        mData.add(
            0,
            BusinessDispatchStatsData("", "合计", scll, jhsr, jhhts, wcsr, wchfs, holw)
        )
    }

    override fun initView() {
        onResumeInitData = true
        configDateTypeViews()
        // dateType 1 formats the label as a day and 2 as a month; any other value, including the
        // default 0, formats it as a year.
        when (dateType) {
            1 -> {
                view!!.findViewById<TextView>(R.id.textview_date).text =
                    Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            2 -> {
                view!!.findViewById<TextView>(R.id.textview_date).text =
                    Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")

            }
            else -> {
                view!!.findViewById<TextView>(R.id.textview_date).text =
                    Utils.getTimeString(System.currentTimeMillis(), "yyyy")
            }
        }
        // A non-empty dateTime from setBundleData replaces today's date; an empty one keeps
        // today's.
        if (dateTime != "") {
            view!!.findViewById<TextView>(R.id.textview_date).text = dateTime
        }

        // Utils.nextDate parses the label with the pattern for dateType and moves it back one unit
        // of the matching Calendar field. The label must be written before initData, because
        // initData reads the query date from it.
        view!!.findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        val nextDate = Utils.nextDate(
                            view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM-dd",
                            Calendar.DATE,
                            -1
                        )
                        view!!.findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                    2 -> {
                        val nextDate = Utils.nextDate(
                            view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            -1
                        )
                        view!!.findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()

                    }
                    else -> {
                        val nextDate = Utils.nextDate(
                            view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            -1
                        )
                        view!!.findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                }
            }
        }

        // Mirrors the left control with +1, moving the label forward one day, month or year before
        // reloading.
        view!!.findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        val nextDate = Utils.nextDate(
                            view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM-dd",
                            Calendar.DATE,
                            1
                        )
                        view!!.findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                    2 -> {
                        val nextDate = Utils.nextDate(
                            view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy-MM",
                            Calendar.MONTH,
                            1
                        )
                        view!!.findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()

                    }
                    else -> {
                        val nextDate = Utils.nextDate(
                            view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                            "yyyy",
                            Calendar.YEAR,
                            1
                        )
                        view!!.findViewById<TextView>(R.id.textview_date).text = nextDate
                        initData()
                    }
                }
            }
        }

        view!!.findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                // The callback ignores its date argument; initData reads the date from the label
                // that was passed to the picker.
                showTimePicketPicker(view!!.findViewById<TextView>(R.id.textview_date), dateType,
                    object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            initData()
                        }
                    })
            }
        }
        // The list sits inside the fragment's own layout, so nested scrolling is off and the size
        // is fixed for the rows the adapter supplies.
        view!!.findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false

    }

    private fun configDateTypeViews() {
        // The heading is the name from setBundleData followed by a fixed suffix; a null name
        // becomes "" there.
        view!!.findViewById<TextView>(R.id.textview_description).text = name + "派车统计"
    }

    override fun getContentView(): Int {
        return R.layout.fragment_business_dispatch_stats_day_vehicle
    }

    /**
     * deptId and vehicleId are sent exactly as setBundleData stored them, so they are null if it
     * was never called.
     */
    override fun initData() {
        showProgressDialog()
        mViewModel!!.queryDispatchStatsDataVehicleDay(
            view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
            deptId, vehicleId
        )
    }

    /**
     * These hold the values from setBundleData; the defaults apply if it is not called before
     * initView.
     */
    private var dateType = 0
    private var level = 0
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var name = ""
    private var title = ""
    private var dateTime = ""
    private var type = 99


    fun setUserTypeType(userType: Int,type: Int) {
        this@BusinessDispatchStatsFragmentDayVehicle.type = type
    }
    private var rb1Check = true

    /**
     * Call this before the view is set up, because initView reads dateType, dateTime and name.
     * Null strings become "" here, but deptId and vehicleId keep null.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        vehicleId: String?,
        name: String?,
        title: String?,
        dateTime: String?,
        rb1Check: Boolean

    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name ?: ""
        this.title = title ?: ""
        this.dateTime = dateTime ?: ""
        this.rb1Check = rb1Check

    }

    /**
     * The base class uses this class to create mViewModel, which startObserve and initData
     * dereference with !!.
     */
    override fun providerVMClass(): Class<BusinessViewModel>? {
        return BusinessViewModel::class.java
    }


}
