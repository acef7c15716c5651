/*
 * Shows accounts-receivable statistics for one day, month or year, with a totals row at the top of
 * the list and a summary header. The host calls setBundleData before the view is built, because
 * initView reads dateType and dateTime once to choose the date format and labels. initData reads
 * the date label and asks the view model for stats. startObserve passes the result to setTable,
 * which sums the columns, fills in missing ending balances, adds the totals row and updates the
 * header. The arrow buttons and date picker change the label and reload, and tapping any row
 * except the totals row opens the detail activity.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.AccountsStatsData
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessAccountsReceivableActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import java.util.Calendar

class BusinessAccountsReceivableFragment : XBaseFragment<BusinessViewModel>() {

    override fun getContentView() = R.layout.fragment_accounts_receivable_manager

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    /**
     * Created with the fragment; initView later gives it dateType and a live reference to the date
     * label.
     */
    var mAdapter1 = MyAdapter1()
    /**
     * In initView, 1 selects daily and 2 selects monthly; any other value, including the default
     * 0, is treated as yearly.
     */
    private var dateType: Int = 0
    private var level: Int = 0
    private var contractId: String? = null
    private var deptId: String? = null
    private var vehicleId: String? = null
    /**
     * Forwarded unchanged as the "name" extra when a row opens the detail activity.
     */
    private var name: String? = ""
    private var title: String = ""
    /**
     * When not empty, replaces today's date on the label, so it should use the format that matches
     * dateType.
     */
    private var dateTime: String = ""

    override fun startObserve() {
        // setTable inserts a totals row at index 0, so the list is cast to a mutable list before
        // it is passed on.
        mViewModel.mAccountsStatsDataList.observe(this) {
            dismissProgressDialog()
            setTable(it as MutableList<AccountsStatsData>)
        }

        // Errors also dismiss the progress dialog so it does not stay up after a failed query; a
        // null message shows no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    /**
     * Totals cover every server row. Example: beginning 100, AR 50, returned 30 and no ending
     * balance gives "120.0", and 120 is added to qms.
     */
    fun setTable(mData: MutableList<AccountsStatsData>) {
        var qcs = 0.0
        var drys = 0.0
        var drhk = 0.0
        var qms = 0.0
        for (item in mData) {
            // Every data row is given the same control label; the totals row is built with an
            // empty one.
            item.control = "查看"
            qcs += item.beginningBalance
            drys += item.periodArAmount
            drhk += item.periodReturnedAmount
            // Derive the ending balance when the server did not provide one
            if (item.endingBalance.isNullOrEmpty()) {
                item.endingBalance = (item.beginningBalance + item.periodArAmount - item.periodReturnedAmount).toString()
            }
            qms += item.endingBalance.toDouble()
        }
        // Totals row shown at the top of the list
        mData.add(0, AccountsStatsData("合计", Utils.doubleFun2(qcs), Utils.doubleFun2(drys), Utils.doubleFun2(drhk), Utils.doubleFun2(qms).toString(), "", "", "", "", "", ""))
        // The list is handed over only after the totals row is inserted, so that row appears
        // first.
        mAdapter1.setNewData(mData)
        // Subtracting 1 leaves the totals row out of the count. The raw sums are passed, not the
        // values rounded with doubleFun2.
        setTopTextData(mData.size - 1, qcs, drys, drhk, qms)
    }

    /**
     * Fills the header; the count has no unit and the beginning balance has no 元 suffix, unlike
     * the other three sums.
     */
    fun setTopTextData(size: Int, qcs: Double, drys: Double, drhk: Double, qms: Double) {
        requireView().findViewById<TextView>(R.id.tv_hts).text = "${size}"
        requireView().findViewById<TextView>(R.id.tv_qcs).text = NumUtils.getLongString(qcs).toString()
        requireView().findViewById<TextView>(R.id.tv_drys).text = "${NumUtils.getLongString(drys).toString()}元"
        requireView().findViewById<TextView>(R.id.tv_drhk).text = "${NumUtils.getLongString(drhk).toString()}元"
        requireView().findViewById<TextView>(R.id.tv_qms).text = "${NumUtils.getLongString(qms).toString()}元"
    }

    /**
     * Only stores the values; it must run before initView, because initView reads dateType and
     * dateTime a single time.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        contractId: String?,
        deptId: String?,
        vehicleId: String?,
        name: String?,
        title: String,
        dateTime: String
    ) {
        this.dateType = dateType
        this.level = level
        this.contractId = contractId
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name

        this.title = title
        this.dateTime = dateTime
    }

    override fun initView() {
        onResumeInitData = true

        // The label format chosen here must match the pattern that the arrow handlers later use to
        // parse it.
        if (this.dateType == 1) {
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            requireView().findViewById<TextView>(R.id.tv_drys_name).text = "日应收:"
            requireView().findViewById<TextView>(R.id.tv_drhk_name).text = "日回款:"
            // The tv_zl view is hidden only in daily mode.
            requireView().findViewById<TextView>(R.id.tv_zl).visibility = View.GONE
        } else if (this.dateType == 2) {
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            requireView().findViewById<TextView>(R.id.tv_drys_name).text = "月应收:"
            requireView().findViewById<TextView>(R.id.tv_drhk_name).text = "月回款:"
            requireView().findViewById<TextView>(R.id.tv_zl).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_drys_name).text = "年应收:"
            requireView().findViewById<TextView>(R.id.tv_drhk_name).text = "年回款:"
            requireView().findViewById<TextView>(R.id.tv_zl).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        if (this.dateTime != "") {
            requireView().findViewById<TextView>(R.id.textview_date).text = this.dateTime
        }

        // The label text holds the current period: it is parsed, moved back one day, month or
        // year, written back, and then initData reads it again.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            // The step and reload happen only when fastClick(1) returns true.
            if (fastClick(1)) {
                if (this.dateType == 1) {
                    val data = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = data
                    initData()
                } else if (this.dateType == 2) {
                    val data = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = data
                    initData()
                } else {
                    val data = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = data
                    initData()
                }
            }
        }

        // Same as the left arrow, but moves one unit forward.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (this.dateType == 1) {
                    val data = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = data
                    initData()
                } else if (this.dateType == 2) {
                    val data = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = data
                    initData()
                } else {
                    val data = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).text = data
                    initData()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(
                    requireView().findViewById<TextView>(R.id.textview_date),
                    this.dateType,
                    object : BaseFragment.PickerListener {
                        // The picked date is not used here; initData reads the date from the
                        // label.
                        override fun OnReault(date: String) {
                            initData()
                        }
                    })
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        // Set after setBundleData has run; the adapter keeps the TextView itself, so a detail
        // intent carries the date shown at the moment of the tap.
        mAdapter1.dateType = this.dateType
        mAdapter1.textview_date = requireView().findViewById<TextView>(R.id.textview_date)
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
    }

    override fun initData() {
        showProgressDialog()
        var dateTime = requireView().findViewById<TextView>(R.id.textview_date).text.toString()
        // Only the date, deptId and vehicleId are sent; the two middle arguments are always null.
        mViewModel.queryAccountsStatsData(dateTime, null, null, deptId, vehicleId)
    }

    inner class MyAdapter1 : BaseAbstractAdapter<AccountsStatsData,
            BaseViewHolder>(R.layout.item_accounts_receivable_manager) {

        lateinit var textview_date: TextView
        var dateType = 0
        override fun convert(helper: BaseViewHolder?, item: AccountsStatsData?) {
            if (helper != null && item != null) {
                // Row holders are marked non-recyclable, so each holder stays tied to the row it
                // was bound for.
                helper.setIsRecyclable(false)
                helper.setText(R.id.tv_name, item.name).setText(R.id.tv_qcs, NumUtils.getLongString(item.beginningBalance).toString())
                    .setText(R.id.tv_drys, NumUtils.getLongString(item.periodArAmount).toString())
                    .setText(R.id.tv_drhk, NumUtils.getLongString(item.periodReturnedAmount).toString())
                    .setText(R.id.tv_qms, NumUtils.getLongString2(item.endingBalance))
                    .setText(R.id.tv_jsmssj, item.arAge)
                    .setTextColor(R.id.tv_name, if (item.isOther != null && item.isOther == "1") ContextCompat.getColor(mContext, R.color.textColorBlue) else ContextCompat.getColor(mContext, R.color.c343434))
                    .setBackgroundRes(R.id.tv_control, if (item.name == "合计") R.color.beijingtouming else R.mipmap.icon_right_open)

                helper.setOnClickListener(R.id.tv_control) {
                    // The totals row has no detail page
                    if (item.name != "合计") {
                        if (fastClick()) {
                            // Null department and vehicle ids are sent as empty strings.
                            val newDeptId = if (deptId == null) "" else deptId
                            val newVehicleId = if (vehicleId == null) "" else vehicleId

                            val intent = Intent(mContext, BusinessAccountsReceivableActivity::class.java)
                            // Exactly one of the two keys is sent: customerId when
                            // Utils.isNullAndT reports the contractId, otherwise contractId.
                            if (Utils.isNullAndT(item.contractId)) {
                                intent.putExtra("customerId", item.customerId)
                            } else {
                                intent.putExtra("contractId", item.contractId)
                            }
                            intent.putExtra("deptId", newDeptId)
                            intent.putExtra("vehicleId", newVehicleId)
                            // The level sent is always 2, not this fragment's level field.
                            intent.putExtra("level", 2)
                            intent.putExtra("name", name)
                            intent.putExtra("customerName", item.customerName)
                            intent.putExtra("contractNo", item.contractNo)
                            intent.putExtra("beginTime", item.beginTime)
                            intent.putExtra("title", "应收账款管理")
                            intent.putExtra("dateType", dateType)
                            // Read from the label at tap time, so it reflects any earlier arrow or
                            // picker change.
                            intent.putExtra("dateTime", textview_date.text.toString())
                            mContext.startActivity(intent)
                        }
                    }
                }
                // The arAge column is shown only in daily mode.
                helper.setGone(R.id.tv_jsmssj, dateType != 1)
            }
        }

        /**
         * Shared by every row of this adapter, so a tap on one row also blocks taps on other rows
         * for one second.
         */
        var lastClick: Long = 0

        /**
         * Example: a tap at 5000 ms passes and records 5000; a tap at 5800 is rejected (800 ≤
         * 1000) and leaves the recorded time unchanged; a tap at 6001 passes. Because lastClick
         * starts at 0, the first tap always passes.
         */
        fun fastClick(): Boolean {
            return if (System.currentTimeMillis() - lastClick <= 1000) {
                false
            } else {
                lastClick = System.currentTimeMillis()
                true
            }
        }
    }

}
