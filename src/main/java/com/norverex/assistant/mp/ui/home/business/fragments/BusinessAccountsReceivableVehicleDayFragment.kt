/*
 * Shows a list of receivable records for a chosen day, month or year, filtered by department,
 * vehicle, customer and contract ids, with each record's returned payments in a nested list. A
 * caller stores the filter and a starting date through setBundleData before initView runs.
 * initView writes a date into textview_date and wires previous, next and picker controls that
 * rewrite that text and call initData. initData sends that text and the stored ids to the view
 * model's querybakAndReturn, and startObserve passes the returned list to mAdapter1 or shows the
 * error. The date text view is the only place the current query date is kept.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BackAndReturnData
import com.norverex.assistant.mp.data.datas.BackAndReturnReturnedsData
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.BaseMultiItemAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

class BusinessAccountsReceivableVehicleDayFragment : XBaseFragment<BusinessViewModel>() {
    override fun providerVMClass(): Class<BusinessViewModel>? {
        return BusinessViewModel::class.java
    }
    /**
     * Optional starting date. An empty string means start from the current time instead.
     */
    private var dateTime=""
    /**
     * Selects the date granularity: 1 is a day, 2 is a month, and any other value, including the
     * default 0, is a year.
     */
    private var dateType: Int = 0
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var customerId: String? = null
    private var contractId: String? = null
    /**
     * Only stores values. They take effect in the next initView (date format and navigation step)
     * and in every initData (query filter), so call this before the view is built for dateType and
     * dateTime to matter.
     */
    fun setBundleData(
        dateType: Int,
        contractId: String?,
        customerId: String?,
        deptId: String?,
        vehicleId: String?,
        dateTime: String
    ) {
        this.dateType = dateType
        this.contractId = contractId
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.customerId = customerId
        this.dateTime = dateTime
    }

    /**
     * The default date is the current time, formatted to match dateType. For example, dateType 2
     * uses the "yyyy-MM" pattern, so only a year and month are shown.
     */
    override fun initView() {
        onResumeInitData = true
        if (dateType == 1) {
            view!!.findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            view!!.findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            view!!.findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // A caller-supplied date replaces the default text. It is shown as given, so it should
        // already match the pattern for dateType.
        if (dateTime!=""){
            view!!.findViewById<TextView>(R.id.textview_date).text=dateTime
        }
        // Steps the shown date back by one unit of the granularity and re-queries. The step starts
        // from the current text, so repeated taps keep going backward. A tap only acts when
        // fastClick(1) returns true.
        view!!.findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        // The pattern passed here must match the one used for the displayed text.
                        // Otherwise nextDate is given text in a different layout than it is told
                        // to parse.
                        var czdate = Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, -1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = czdate

                        initData()
                    }
                    2 -> {
                        var czdate= Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = czdate

                        initData()
                    }
                    else -> {
                        var czdate= Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = czdate
                        initData()

                    }

                }
            }
        }
        // Mirrors the left control with a step of +1: a day, a month or a year, depending on
        // dateType.
        view!!.findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        var czdate = Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, 1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = czdate
                        initData()
                    }
                    2 -> {
                        var czdate = Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = czdate
                        initData()

                    }
                    else -> {
                        var czdate = Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = czdate

                        initData()
                    }

                }
            }
        }
        // The picker receives the text view itself and writes the chosen date into it. The
        // callback ignores its date argument and just calls initData, which reads the text view
        // again.
        view!!.findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(view!!.findViewById<TextView>(R.id.textview_date), dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData()
                    }
                })
            }
        }

        // Each row of the outer list holds its own nested RecyclerView. Nested scrolling is turned
        // off so the outer list does not compete with an enclosing scroll container.
        view!!.findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        view!!.findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false


    }

    /**
     * Both observers dismiss the progress dialog that initData opened, so a query ends the spinner
     * whether it succeeds or fails.
     */
    override fun startObserve() {
        with(mViewModel) {
            mListBackAndReturnData.observe(this@BusinessAccountsReceivableVehicleDayFragment, {
                dismissProgressDialog()
                // An empty or null result shows a fixed no-data toast. The list is still passed to
                // setNewData, so rows from the previous date are replaced rather than left on
                // screen.
                if (it == null || it.isEmpty()) {
                    showToastMessage("暂无数据")
                }
                mAdapter1.setNewData(it)
            })
            errMsg.observe(this@BusinessAccountsReceivableVehicleDayFragment, {
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            })
        }
    }

    /**
     * The query date is whatever textview_date currently shows. This must run after initView has
     * filled that view, and view must be non-null.
     */
    override fun initData() {
        showProgressDialog()
        mViewModel.querybakAndReturn(
            view!!.findViewById<TextView>(R.id.textview_date).text.toString(),deptId,vehicleId,customerId,contractId
        )
    }

    override fun getContentView(): Int {
        return R.layout.fragment_accounts_receivable_manager_vehicle_day
    }

    /**
     * Starting backing list for mAdapter1. Later results arrive through setNewData instead of
     * being added to this list.
     */
    var modelFormList = mutableListOf<BackAndReturnData>()

    var mAdapter1 = MyAdapter(modelFormList)

    /**
     * Outer adapter. Its row layout is picked by the item's view type (1 to 4). Every row also
     * shows the record number, payment status, vehicle, driver, customer, price, creation info and
     * a nested list of returned payments.
     */
    inner class MyAdapter(data: List<BackAndReturnData>) :
        BaseMultiItemAbstractAdapter<BackAndReturnData, BaseViewHolder>(data) {

        init {
            addItemType(1, R.layout.item_accounts_manager_vehicle_dregs)
            addItemType(2, R.layout.item_accounts_manager_vehicle_coal)
            addItemType(3, R.layout.item_accounts_manager_vehicle_desk)
            addItemType(4, R.layout.item_accounts_manager_vehicle_other)
        }

        // Binding runs in fixed stages: the type-1 layout tweak, the nested payment list, common
        // header fields, the price, creation info, and then either the other-expense fields or the
        // dispatched-work fields chosen by settleType.
        override fun convert(helper: BaseViewHolder?, item: BackAndReturnData?) {
            helper?.let { holder ->
                item?.let { bean ->
                    holder.itemView.tag = holder.layoutPosition
                    // With the holder kept out of recycling, every bind works on a fresh row view.
                    // That is why a new nested adapter can be attached on each bind below.
                    holder.setIsRecyclable(false)
                    // Only type 1 has extra handling. It changes the visibility of rl_fj, tv_dj2
                    // and tv_dj, and fills tv_dj2 with the price and tv_fjmc with the unload
                    // customer. The price suffix is "/趟" for settleType "1", "/" plus
                    // transportUnitName for "2", and nothing otherwise.
                    when (holder.itemViewType) {
                        1 -> {
                            holder.setGone(
                                R.id.rl_fj,
                                true
                            ).setGone(R.id.tv_dj2, false)
                                .setGone(R.id.tv_dj, false)
                                .setText(
                                    R.id.tv_dj2,
                                    NumUtils.getLongString(bean.workPrice) + "元" + (if (bean.settleType == "1") "/趟" else if (bean.settleType == "2") ("/" + bean.transportUnitName) else "")
                                ).setText(
                                    R.id.tv_fjmc,
                                    bean.unloadCustomerName
                                )
                        }
                    }
                    // Each record's returneds list gets its own MyAdapter3 instance, bound to that
                    // row's rv_item_data.
                    var adapter2 = MyAdapter3()
                    val rv2 = holder.getView<RecyclerView>(R.id.rv_item_data)
                    rv2.layoutManager =
                        LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                    rv2.adapter = adapter2
                    rv2.setHasFixedSize(true)
                    rv2.isNestedScrollingEnabled = false
                    adapter2.setNewData(bean.returneds)

                    // Status "2" is the only value drawn in blue with the blue outline. "1" and
                    // every other value, including null, use the red colour and red outline, and
                    // differ only in label.
                    holder.setText(R.id.tv_hddh, bean.bakNo)
                        .setText(
                            R.id.tv_hkzt,
                            if (bean.status == "2") "已回款" else if (bean.status == "1") "部分回款" else "未回款"
                        )
                        .setTextColor(
                            R.id.tv_hkzt,
                            if (bean.status == "2") ContextCompat.getColor(
                                mContext,
                                R.color.textColorBlue
                            ) else ContextCompat.getColor(mContext, R.color.red_btn_bg_color)
                        )
                        .setBackgroundRes(
                            R.id.tv_hkzt,
                            if (bean.status == "2") R.drawable.shape_circle_5_bg_blue_line else R.drawable.shape_circle_10_bg_red_line
                        ).setText(R.id.tv_c, bean.vehicleName + " " + bean.vehicleNo)
                        .setText(R.id.tv_sj, bean.driverName)
                        .setText(
                            R.id.tv_kh,
                            bean.customerName
                        )
                    // BigDecimal throws on a null or non-numeric workPrice. The exception is
                    // swallowed, and tv_dj then keeps its layout text.
                    try {
                        holder.setText(
                            R.id.tv_dj,
                            NumUtils.getLongString(BigDecimal(bean.workPrice)) + "元" + (if (bean.settleType == "1") "/趟" else if (bean.settleType == "2") ("/" + bean.transportUnitName) else "")
                        )
                    } catch (e: Exception) {
                    }

                    // Long creation times are cut to their first 16 characters; for example, a
                    // 19-character value loses its last three. When isNullAndT reports the value
                    // as missing, it is shown unchanged. A missing creator name is shown as "自动".
                    holder.setText(
                        R.id.tv_dz,
                        if (Utils.isNullAndT(bean.createTime)) bean.createTime else (if (bean.createTime!!.length > 16) bean.createTime!!.substring(0, 16) else bean.createTime)
                    ).setText(
                        R.id.tv_dd,
                        if (Utils.isNullAndT(bean.createUserName)) "自动" else bean.createUserName
                    ).setText(
                        R.id.tv_tp,
                        bean.bakTime
                    )

                    // A record with an otherCustomerId is shown as an other-expense entry. The
                    // expense type codes "1" to "4" map to four fixed labels, and any other code
                    // leaves tv_km empty.
                    if (!Utils.isNullAndT(bean.otherCustomerId)) {
                        holder.setText(
                            R.id.tv_qtkh,
                            bean.otherCustomerName
                        ).setText(
                            R.id.tv_km,
                            when (bean.otherExpenseType) {
                                "1" -> "装车费"
                                "2" -> "卸车费"
                                "3" -> "处置费（收入）"
                                "4" -> "处置费（支出）"
                                else -> ""
                            }
                        ).setText(
                            R.id.tv_qtkh,
                            bean.otherCustomerName
                        ).setText(
                            R.id.tv_ksdj,
                            bean.tripNum
                        ).setText(
                            R.id.tv_qtje,
                            bean.receivableAmount
                        ).setText(
                            R.id.tv_zcdz,
                            bean.loadPlace
                        ).setText(
                            R.id.tv_xcdz,
                            bean.unloadPlace
                        )

                        // The per-trip price is receivableAmount divided by tripNum, keeping the
                        // scale of receivableAmount and rounding half-even. For example, "100.00"
                        // / "3" gives 33.33, while "100" / "3" gives 33. A tripNum of zero, or a
                        // value that does not parse, throws, and tv_qtdj is then left unset.
                        try {
                            var receivable = BigDecimal(bean.receivableAmount)
                            var unitPrice = receivable.divide(
                                BigDecimal(bean.tripNum),
                                RoundingMode.HALF_EVEN
                            )
                            holder.setText(
                                R.id.tv_qtdj,
                                unitPrice.toString() + "元/趟"
                            )
                        } catch (e: Exception) {
                        }
                    } else {
                        // Without an other customer, the row shows the dispatcher and then fills
                        // fields according to settleType.
                        holder.setText(
                            R.id.tv_dp,
                            bean.depatchUserName
                        )
                        // Types "1" and "2" share the content, trip, quantity and amount fields.
                        // These sit in one chained call, so a parse failure at tripNum also skips
                        // tv_zl and tv_je, while tv_mzl has already been set.
                        if (bean.settleType == "1" || bean.settleType == "2") {
                            try {
                                holder.setText(
                                    R.id.tv_mzl,
                                    bean.transportContentName
                                )
                                    .setText(
                                        R.id.tv_ksdj,
                                        NumUtils.getLongString(BigDecimal(bean.tripNum)) + "趟"
                                    ).setText(
                                        R.id.tv_zl,
                                        NumUtils.getLongString2(bean.totalNum) + bean.transportUnitName
                                    ).setText(
                                        R.id.tv_je,
                                        NumUtils.getLongString2(bean.receivableAmount) + "元"
                                    )
                            } catch (e: Exception) {
                            }
                            // Type "1" adds only the load place.
                            if (bean.settleType == "1") {
                                holder.setText(
                                    R.id.tv_zcdz,
                                    bean.loadPlace
                                )
                            }
                            // Type "2" adds both ends of the trip: place, net weight with unit,
                            // time and customer for loading and for unloading. The weights are
                            // joined to the unit as text, so "12.5" with unit "吨" shows "12.5吨".
                            if (bean.settleType == "2") {
                                holder.setText(
                                    R.id.tv_zcdz,
                                    bean.loadPlace
                                )
                                    .setText(
                                        R.id.tv_xcdz,
                                        bean.unloadPlace
                                    )
                                    .setText(
                                        R.id.tv_zcl,
                                        bean.loadNetWeight + bean.transportUnitName
                                    )
                                    .setText(
                                        R.id.tv_xcl,
                                        bean.unloadNetWeight + bean.transportUnitName
                                    )
                                    .setText(
                                        R.id.tv_zcsj,
                                        bean.loadTime
                                    )
                                    .setText(
                                        R.id.tv_xcsj,
                                        bean.unloadTime
                                    )
                                    .setText(
                                        R.id.tv_zckh,
                                        bean.loadCustomerName
                                    )
                                    .setText(
                                        R.id.tv_xckh,
                                        bean.unloadCustomerName
                                    )
                            }
                        }
                        // This branch is not inside a try block. A realityAmount that does not
                        // parse as a number shows as empty, as does a null jobNum.
                        if (bean.settleType == "3") {
                            holder.setText(
                                R.id.tv_zcdz,
                                bean.loadPlace
                            )
                                .setText(
                                    R.id.tv_yppz,
                                    bean.jobNum ?: ""
                                )
                                .setText(
                                    R.id.tv_dzje,
                                    bean.realityAmount?.toBigDecimalOrNull()?.let { NumUtils.getLongString(it) + "元" } ?: ""
                                ).setText(
                                    R.id.tv_mxs,
                                    NumUtils.getLongString(bean.bakDepatchVehicleVicePrice) + "元/小时"
                                )
                        }
                        // Makes Unit the explicit result of the enclosing let block.
                        Unit
                    }
                }
            }
        }
    }


    /**
     * Nested adapter for one record's returned payments. Each row shows returnedTime and
     * returnedAmount as text, without formatting.
     */
    class MyAdapter3 :
        BaseQuickAdapter<BackAndReturnReturnedsData, BaseViewHolder>(R.layout.item_item_accounts_manager_vehicle) {

        override fun convert(helper: BaseViewHolder?, item: BackAndReturnReturnedsData?) {
            helper?.let { holder ->
                item?.let { bean ->
                    holder.setIsRecyclable(false)
                    holder.setText(
                        R.id.tv_hkrq,
                        bean.returnedTime
                    )
                        .setText(
                            R.id.tv_hk,
                            bean.returnedAmount
                        )
                }
            }
        }
    }
}
