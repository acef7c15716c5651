/*
 * Shows a contract's dispatch-back rows with a totals summary. initView copies contract fields
 * from the fragment arguments into header views and sets up the list. initData shows a progress
 * dialog and asks BusinessViewModel to query rows for the contract id. startObserve takes the
 * result, dismisses the dialog and passes the rows to setTable, which sums them, appends a totals
 * row, gives the list to the adapter and copies that row into the top text. Both setTopText and
 * the adapter rely on the totals row being the last element.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ContractDispatchBackData
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchBackManageActivityNew
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils

class BusinessContractDispatchBackFragment : XBaseFragment<BusinessViewModel>() {
    var mAdapter1 = MyAdapter1()
    /**
     * Starts as "方" but is replaced in initView when arguments exist, becoming "" if no unitName
     * was passed; it is appended to the volume total.
     */
    var unitName: String? = "方"
    var settleType = ""
    override fun startObserve() {
        mViewModel.mListContractDispatchBackData.observe(this@BusinessContractDispatchBackFragment) {
            dismissProgressDialog()
            // setTable appends to the list it receives, so this list itself gains the totals row.
            setTable(it as MutableList<ContractDispatchBackData>)
        }
        mViewModel.errMsg.observe(this@BusinessContractDispatchBackFragment) {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }
    /**
     * Example: rows with num 2 and 3 give a totals row whose num is 5, labelled "合计" and placed
     * last.
     */
    fun setTable(mData: MutableList<ContractDispatchBackData>) {
        var totleNum = 0
        var totleCompleteNum = 0.0
        var totleCompleteVolume = 0.0
        var totleCompleteAmount = 0.0
        for (e in mData) {
            totleNum += e.num
            totleCompleteNum += e.completeNum
            // If converting a row's completeVolume throws, that row adds nothing to the volume
            // total, but its count, trips and amount are still summed.
            try {
                totleCompleteVolume += e.completeVolume.toDouble()
            } catch (e: Exception) {
            }
            totleCompleteAmount += e.completeAmount
        }

        // Append a totals row at the end of the list
        mData.add(
            ContractDispatchBackData(
                "合计", totleNum, Utils.doubleFun2(totleCompleteNum), NumUtils.getLongString(
                    totleCompleteVolume
                ), Utils.doubleFun2(
                    totleCompleteAmount
                )
            )
        )
        mAdapter1.setNewData(mData)
        setTopText(mData)
    }

    private fun setTopText(mData: MutableList<ContractDispatchBackData>) {
        // setTable always appends the totals row first, so the list has at least one element even
        // when the query returned no rows.
        val tempData = mData[mData.size - 1]
        view!!.findViewById<TextView>(R.id.tv_hds).text = tempData.num.toString() + "单"
        view!!.findViewById<TextView>(R.id.tv_wchts).text = tempData.completeNum.toString() + "趟"
        view!!.findViewById<TextView>(R.id.tv_wchfs).text =
            tempData.completeVolume.toString() + unitName
        view!!.findViewById<TextView>(R.id.tv_wcsr).text =
            tempData.completeAmount.toString() + "元"
        // Only settleType "3" fills tv_tbwcsl, with the total completeNum formatted by
        // doubleFun3BigDecimal.
        if (settleType == "3") {
            view!!.findViewById<TextView>(R.id.tv_tbwcsl).text =
                Utils.doubleFun3BigDecimal(tempData.completeNum) + "个台班"
        }

    }

    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        view!!.findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        // Header fields, unitName and settleType are set only when arguments exist; otherwise
        // settleType stays "" and the layout switch below is skipped.
        arguments?.let {
            mAdapter1.id = requireArguments().getString("id", "")
            view!!.findViewById<TextView>(R.id.tv_htbh).text = arguments?.getString("thbh", "")
            // The contract id is kept as the view's tag alongside the displayed text.
            view!!.findViewById<TextView>(R.id.tv_htbh).tag =
                arguments?.getString("id", "")
            view!!.findViewById<TextView>(R.id.tv_khmc).text = arguments?.getString("khmc", "")
            view!!.findViewById<TextView>(R.id.tv_khjc).text = arguments?.getString("khjc", "")
            unitName = arguments?.getString("unitName", "")
            settleType = it.getString("settleType", "")

        }
        // With settleType "3", ll_wczl is hidden and ll_tbwcsl shown, matching the extra text
        // setTopText fills in.
        if (settleType == "3") {
            view!!.findViewById<LinearLayout>(R.id.ll_wczl).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_tbwcsl).visibility = View.VISIBLE
        }

    }

    override fun initData() {
        showProgressDialog()
        mViewModel.queryContractDispatchBackData(requireArguments().getString("id", ""))
    }

    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }

    override fun getContentView(): Int {
        return R.layout.fragment_businiss_contract_dispatch_back
    }

    inner class MyAdapter1(
    ) : BaseAbstractAdapter<ContractDispatchBackData, BaseViewHolder>(R.layout.item_business_contract_dispatch_back) {
        /**
         * Time of the last accepted click in milliseconds, read and updated by fastClick.
         */
        var lastClick: Long = 0
        /**
         * Set from the "id" argument in initView and sent as contractId when a row is opened.
         */
        var id = ""
        var name = ""
        override fun convert(helper: BaseViewHolder?, item: ContractDispatchBackData?) {
            if (helper != null && item != null) {
                // Holders are not recycled, so the totals-row background set below cannot carry
                // over to a data row that reuses the holder.
                helper.setIsRecyclable(false)

                helper.setText(R.id.tv_bfsj, item.startTime)
                    .setText(R.id.tv_wct, item.completeNum.toString())
                    .setText(R.id.tv_wcl, item.completeVolume.toString())
                    .setText(R.id.tv_wcsr, item.completeAmount.toString())
                    .setBackgroundRes(R.id.tv_control, R.mipmap.icon_down_open).setOnClickListener(
                        R.id.tv_control
                    ) {
                        // The last row is the totals row and is not clickable
                        if (helper.layoutPosition != data.size - 1 && fastClick()) {
                            // Opens the manage screen for this contract, keyed by the row's
                            // startTime.
                            val intent = Intent(
                                mContext,
                                BusinessDispatchBackManageActivityNew::class.java
                            )
                            intent.putExtra("contractId", id)
                            intent.putExtra("bakTimeStr", item.startTime)
                            mContext.startActivity(intent)
                        }

                    }
                // Replaces the control icon on the totals row with a color background, matching
                // the click guard above.
                if (helper.layoutPosition == data.size - 1) {
                    helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                }

            }
        }

        fun fastClick(): Boolean {
            // Example: clicks at 5000 ms and 5600 ms: the second is ignored because only 600 ms
            // passed; a click at 6100 ms is accepted, 1100 ms after the last accepted one.
            return if (System.currentTimeMillis() - lastClick > 1000) {
                lastClick = System.currentTimeMillis()
                true
            } else {
                false
            }
        }

    }
}
