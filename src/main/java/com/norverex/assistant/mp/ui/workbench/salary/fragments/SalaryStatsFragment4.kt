/*
 * Shows one salary detail record for a single period and lets the user step through periods or
 * pick one to reload it. A host calls setBundleData first, so dateTime, dateType and tid are set
 * before initView puts the date on screen and initData asks TyreViewModel for the detail. The
 * answer comes back through the mSalaryDetailData observer, which rebuilds list with at most one
 * SalaryDayData and hands it to MyAdapter. The errMsg observer instead ends the progress dialog
 * and shows a toast. The date TextView, not the dateTime field, holds the period being shown, and
 * each arrow step starts from that text.
 */
package com.norverex.assistant.mp.ui.workbench.salary.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SalaryDayData
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.Utils
import java.util.Calendar

class SalaryStatsFragment4 : XBaseFragment<TyreViewModel>() {

    //时间周期 1 ：日周期 2:月周期 3 ：年周期
    private var dateType = 0
    private var level = 0
    private var tid: String? = ""
    private var deptId: String? = ""
    private var name: String? = ""
    private var title: String? = ""
    private var dateTime: String = ""
    private var driverType: String = ""
    /**
     * Backing list for the adapter, cleared and refilled on every detail response, so it holds
     * zero or one record.
     */
    var list: MutableList<SalaryDayData> = arrayListOf()
    var mAdapter: MyAdapter = MyAdapter()

    override fun providerVMClass(): Class<TyreViewModel>? = TyreViewModel::class.java

    override fun startObserve() {
        // Both this observer and the errMsg one dismiss the progress dialog that both initData
        // methods show before each request.
        mViewModel.mSalaryDetailData.observe(this, Observer {
            dismissProgressDialog()
            list.clear()
            if (it.salaryDay != null) {
                // When userVehicleInfo is present, its vehicle number, department and user name
                // overwrite the same fields on salaryDay before the row is shown; without it the
                // salaryDay values stay as received.
                if (it.userVehicleInfo != null) {
                    val userVehicleInfo = it.userVehicleInfo
                    it.salaryDay.vehicleNo = userVehicleInfo.vehicleNo
                    it.salaryDay.deptName = userVehicleInfo.deptName
                    it.salaryDay.userName = userVehicleInfo.userName
                }
                list.add(it.salaryDay)
            }
            // This runs even when salaryDay is null, so a period with no record clears the
            // previous row from the screen.
            mAdapter.setNewData(list)
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.apply { showToastMessage(it) }
        })
    }

    /**
     * Must run before the view is built, because initView reads dateTime and dateType, and
     * initData reads dateTime and tid.
     */
    fun setBundleData(
        dateType: Int, level: Int, deptId: String?, tid: String?, name: String?,
        title: String?, dateTime: String, driverType: String
    ) {
        this.dateType = dateType
        this.level = level
        this.tid = tid
        this.deptId = deptId
        this.name = name
        this.title = title
        this.dateTime = dateTime
        this.driverType = driverType
    }

    override fun initView() {
        (requireView().findViewById<View>(R.id.textview_date) as TextView).text = dateTime
        // Previous-period arrow: the current text of textview_date is shifted back one unit by
        // Utils.nextDate, written back to the view and then queried.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                // dateType 1 steps by day in yyyy-MM-dd and 2 by month in yyyy-MM; any other
                // value, including the default 0 when setBundleData was never called, falls to the
                // yearly yyyy branch.
                if (dateType == 1) { //日
                    val nextDate = Utils.nextDate(
                        (requireView().findViewById<View>(R.id.textview_date) as TextView).text.toString(),
                        "yyyy-MM-dd",
                        Calendar.DAY_OF_MONTH, -1
                    )
                    (requireView().findViewById<View>(R.id.textview_date) as TextView).text = nextDate
                    initData(nextDate)
                } else if (dateType == 2) { //月
                    val nextDate = Utils.nextDate(
                        (requireView().findViewById<View>(R.id.textview_date) as TextView).text.toString(),
                        "yyyy-MM",
                        Calendar.MONTH, -1
                    )
                    (requireView().findViewById<View>(R.id.textview_date) as TextView).text = nextDate
                    initData(nextDate)
                } else { //年
                    val nextDate = Utils.nextDate(
                        (requireView().findViewById<View>(R.id.textview_date) as TextView).text.toString(),
                        "yyyy",
                        Calendar.YEAR, -1
                    )
                    (requireView().findViewById<View>(R.id.textview_date) as TextView).text = nextDate
                    initData(nextDate)
                }
            }
        }
        // The next-period arrow mirrors the left one, with a step of +1 in the same unit and
        // pattern chosen by dateType.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) { //日
                    val nextDate = Utils.nextDate(
                        (requireView().findViewById<View>(R.id.textview_date) as TextView).text.toString(),
                        "yyyy-MM-dd",
                        Calendar.DAY_OF_MONTH, 1
                    )
                    (requireView().findViewById<View>(R.id.textview_date) as TextView).text = nextDate
                    initData(nextDate)
                } else if (dateType == 2) { //月
                    val nextDate = Utils.nextDate(
                        (requireView().findViewById<View>(R.id.textview_date) as TextView).text.toString(),
                        "yyyy-MM",
                        Calendar.MONTH, 1
                    )
                    (requireView().findViewById<View>(R.id.textview_date) as TextView).text = nextDate
                    initData(nextDate)
                } else { //年
                    val nextDate = Utils.nextDate(
                        (requireView().findViewById<View>(R.id.textview_date) as TextView).text.toString(),
                        "yyyy",
                        Calendar.YEAR, 1
                    )
                    (requireView().findViewById<View>(R.id.textview_date) as TextView).text = nextDate
                    initData(nextDate)
                }
            }
        }
        // Tapping the date opens a picker for the current dateType, and the chosen date is sent to
        // initData(date).
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(requireView().findViewById<TextView>(R.id.textview_date),
                    dateType, object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            initData(date)
                        }

                    })
            }
        }
        // The list is laid out vertically and has nested scrolling turned off.
        requireView().findViewById<RecyclerView>(R.id.rv_time).layoutManager =
            LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv_time).adapter=mAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_time).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_time).isNestedScrollingEnabled =false
    }

    /**
     * Queries the date given through setBundleData, so dates reached with the arrows or the picker
     * are not seen here; those paths pass their date to the overload below.
     */
    override fun initData() {
        showProgressDialog()
        mViewModel.checkProcessSalaryDetail(dateTime, tid)
    }

    /**
     * The parameter shadows the dateTime field, which stays unchanged; only this one request uses
     * the new date, with the same tid.
     */
    fun initData(dateTime: String) {
        showProgressDialog()
        mViewModel.checkProcessSalaryDetail(dateTime, tid)
    }

    override fun getContentView(): Int =R.layout.activity_stats_salary_by_driver

    /**
     * 薪资信息适配器
     */
    class MyAdapter: BaseQuickAdapter<SalaryDayData, BaseViewHolder>(R.layout.item_salary_time) {
        /**
         * Binds one salary record, and a null helper or item leaves the row untouched.
         */
        override fun convert(helper: BaseViewHolder?, item: SalaryDayData?) {
            if (helper == null || item == null)
                return
            // The vehicle cell joins vehicleNo and vehicleNum with a single space.
            helper.setText(R.id.tv_dept, item.deptName)
                .setText(R.id.tv_driver, item.userName)
                .setText(R.id.tv_vehicles, item.vehicleNo + " " + item.vehicleNum)
            helper.setText(R.id.tv_jbgz, item.basicSalary)
            // The attendance, commission, subsidy, deduction and reward amounts show "0" whenever
            // Utils.isNullAndT reports true for them, while the basic salary in tv_jbgz and the
            // total in tv_sd are shown as they are.
            helper.setText(R.id.tv_yfgz, if (Utils.isNullAndT(item.attendanceSalary)) "0" else item.attendanceSalary)
            helper.setText(R.id.tv_tcje, if (Utils.isNullAndT(item.commissSalary)) "0" else item.commissSalary.toString() + "")
            helper.setText(R.id.tv_bzje, if (Utils.isNullAndT(item.subsidiesSalary)) "0" else item.subsidiesSalary.toString() + "")
            if (Utils.isNullAndT(item.buckleSalary)) {
                helper.setText(R.id.tv_kkje, "0")
            } else {
                helper.setText(R.id.tv_kkje, item.buckleSalary.toString() + "")
            }
            if (Utils.isNullAndT(item.rewardSalary)) {
                helper.setText(R.id.tv_qtje, "0")
            } else {
                helper.setText(R.id.tv_qtje, item.rewardSalary.toString() + "")
            }
            helper.setText(R.id.tv_sd, item.shouldSalary.toString() + "")
            helper.setText(R.id.tv_remark, item.remark)
        }

    }
}
