/*
 * Shows dispatch statistics for one contract. initData asks BusinessViewModel for rows by the
 * contract id in the fragment arguments. The list observer turns each row into a completion rate,
 * appends a totals row, hands the list to MyAdapter1 and fills the header from that totals row.
 * initView reads unitName and settleType from the arguments; setTopText and the row click handler
 * use them later. Tapping any row except the totals row opens the detail screen, with a one-second
 * guard against repeat taps.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ContractDispatchData
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractDispatchDetailActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import java.math.RoundingMode

/**
 *Describe: 合同派车
 */
class BusinessContractDispatchFragment :
    XBaseFragment<BusinessViewModel>() {
    /**
     * Replaced in initView by the "unitName" argument, which becomes an empty string when the key
     * is absent.
     */
    var unitName: String? = "方"
    var settleType = ""
    var mAdapter1 = MyAdapter1()
    override fun startObserve() {
        // The list is cast to MutableList because setTable appends the totals row to this same
        // list.
        mViewModel.mListContractDispatchData.observe(this, Observer {
            dismissProgressDialog()
            setTable(it as MutableList<ContractDispatchData>)
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    /**
     * Sums every row into local accumulators, then appends one totals row. For example, planAmount
     * 200 and completeAmount 150 give 0.75, rounded HALF_UP to two places, times 100, then
     * formatted by NumUtils.getLongString with "%" added.
     */
    fun setTable(mData: MutableList<ContractDispatchData>) {
        var dcds = 0.0
        var dccls = 0.0
        var wcts = 0.0
        var dchts = 0.0
        var dchfs = 0.0
        var dcjhsrs = 0.0
        var pcos = 0.0
        var sums = 0
        var sumv = 0
        for (i in 0 until mData.size) {
            val item = mData[i]
            //单条完成率
            if (item.planAmount == 0.0) {
                item.wcl = "0%"
            } else {
                // The two-place division scale means the rate moves in whole-percent steps before
                // it is multiplied by 100.
                item.wcl = NumUtils.getLongString(item.completeAmount.toString().toBigDecimal().divide(item.planAmount.toString().toBigDecimal(),2, RoundingMode.HALF_UP).multiply("100".toBigDecimal()))+"%"
            }
            sumv = sumv + item.vehicleNum
            sums = sums + item.num
            wcts = wcts + item.completeNum
            dchts = dchts + item.planNum
            // completeVolume is a String. A row whose value does not parse adds nothing to the
            // volume total, and no error is shown.
            try {
                dchfs = dchfs + item.completeVolume.toDouble()
            } catch (e: Exception) {
            }

            pcos=pcos + item.completeAmount
            dccls=dccls +item.planVolume
            dcds= dcds+item.planAmount
        }
        //完成率
        var wcoStr:String
        // The overall rate is the ratio of the summed amounts, not the average of the row rates.
        // Rows 150/200 and 0/100 give 150/300 = 0.50, which is 50%, not 37.5%.
        val pcoBig = pcos.toString().toBigDecimal()
        //已完成/计划!%的情况
        if (dcds == 0.0) {
            wcoStr = "0%"
        } else {
            wcoStr = NumUtils.getLongString(pcoBig.divide(dcds.toString().toBigDecimal(),2, RoundingMode.HALF_UP).multiply("100".toBigDecimal()))+"%"
        }
        // The totals row must stay last. setTopText, the click guard and the background check in
        // convert all treat the final position as the totals row.
        mData.add(
            ContractDispatchData(
                "合计",
                sums,
                sumv,
                Utils.doubleFun2(wcts),
                NumUtils.getLongString(dchfs),
                Utils.doubleFun2(pcos),
                Utils.doubleFun2(dchts),
                Utils.doubleFun2(dccls),
                Utils.doubleFun2(dcds),
                wcoStr
            )
        )
        // The adapter gets the list with the totals row already in it, so the totals show as the
        // list's last line.
        mAdapter1.setNewData(mData)
        setTopText(mData)
    }

    private fun setTopText(mData: MutableList<ContractDispatchData>) {
        // The list is never empty here, because setTable always appends the totals row before
        // calling this method.
        val topData = mData[mData.size - 1]
        getView()!!.findViewById<TextView>(R.id.tv_pcds).text = "${topData.num}单"
        getView()!!.findViewById<TextView>(R.id.tv_pcs).text = "${topData.vehicleNum}辆"
        getView()!!.findViewById<TextView>(R.id.tv_zjhts).text = "${Utils.doubleFun2(topData.planNum)}趟"
        getView()!!.findViewById<TextView>(R.id.tv_zjhfs).text = "${topData.planVolume}${unitName}"
        getView()!!.findViewById<TextView>(R.id.tv_jhsr).text = "${topData.planAmount}元"
        getView()!!.findViewById<TextView>(R.id.tv_wchts).text = "${Utils.doubleFun2(topData.completeNum)}趟"
        getView()!!.findViewById<TextView>(R.id.tv_wchfs).text = topData.completeVolume+unitName
        getView()!!.findViewById<TextView>(R.id.tv_wcsr).text = "${topData.completeAmount}元"

        // With settleType "3", the planned and completed trips are also shown as shift counts,
        // formatted by Utils.doubleFun3BigDecimal. These fill the views that initView makes
        // visible for this type.
        if(settleType=="3"){
            getView()!!.findViewById<TextView>(R.id.tv_tbsl).text ="${Utils.doubleFun3BigDecimal(topData.planNum)}个台班"
            getView()!!.findViewById<TextView>(R.id.tv_tbwcsl).text ="${Utils.doubleFun3BigDecimal(topData.completeNum)}个台班"
        }
    }

    override fun initView() {
        getView()!!.findViewById<RecyclerView>(R.id.rv_data)
            .layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        getView()!!.findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        getView()!!.findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        getView()!!.findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false

        // The contract number arrives under the key "thbh". The id is stored both in the adapter,
        // for detail intents, and in the tag of tv_htbh.
        arguments?.let {
            mAdapter1.id =it.getString("id", "")
            getView()!!.findViewById<TextView>(R.id.tv_htbh).text =  it.getString("thbh", "")
            getView()!!.findViewById<TextView>(R.id.tv_htbh).tag =  it.getString("id", "")
            getView()!!.findViewById<TextView>(R.id.tv_khmc).text =  it.getString("khmc", "")
            getView()!!.findViewById<TextView>(R.id.tv_khjc).text =  it.getString("khjc", "")
            unitName = it.getString("unitName", "")
            settleType = it.getString("settleType", "")
        }
        // Settle type "3" hides the two volume sections and shows the two shift-count sections
        // that setTopText fills.
        if(settleType=="3"){
            getView()!!.findViewById<LinearLayout>(R.id.ll_jhzl).visibility=View.GONE
            getView()!!.findViewById<LinearLayout>(R.id.ll_wczl).visibility=View.GONE
            getView()!!.findViewById<LinearLayout>(R.id.ll_tbsl).visibility=View.VISIBLE
            getView()!!.findViewById<LinearLayout>(R.id.ll_tbwcsl).visibility=View.VISIBLE
        }
    }

    override fun initData() {
        // Either observer in startObserve closes this dialog, whether the data arrives or an error
        // message does.
        showProgressDialog()
        // requireArguments throws when the fragment has no arguments, unlike the null-tolerant
        // arguments?.let in initView.
        val id = requireArguments().getString("id", "")
        mViewModel.queryContractDispatchData(id)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_businiss_contract_dispatch
    }

    /**
     * This is an inner class so that its click handler can read the fragment's views, unitName and
     * settleType.
     */
    inner class MyAdapter1 :
        BaseAbstractAdapter<ContractDispatchData, BaseViewHolder>(R.layout.item_business_contract_dispatch) {
        /**
         * One timestamp is shared by all rows, so the repeat-tap guard covers the whole list, not
         * each row.
         */
        var lastClick: Long = 0
        var id = ""
        var name = ""
        override fun convert(helper: BaseViewHolder?, item: ContractDispatchData?) {
            if (helper != null && item != null) {
                // Holders are not recycled, so each row keeps its own holder.
                helper.setIsRecyclable(false);
                helper.setText(R.id.tv_rq, item.startTime)
                    .setText(R.id.tv_pcd, item.num.toString())
                    .setText(R.id.tv_car, item.vehicleNum.toString())
                    .setText(R.id.tv_wct, item.completeNum.toString())
                    .setText(R.id.tv_wcliang, item.completeVolume.toString())
                    .setText(R.id.tv_wcsr, item.completeAmount.toString())
                    .setText(R.id.tv_wclz, item.wcl)

                    .setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                    .setOnClickListener(R.id.ll_parent) {
                        // The last position holds the totals row, so tapping it does nothing.
                        if (helper.layoutPosition != data.size - 1) {
                            if (fastClick()) {
                                val startIntent =
                                    Intent(mContext, BusinessContractDispatchDetailActivity::class.java)
                                // The id is the contract id from the arguments. The tapped row is
                                // identified only by its startTime and counts.
                                startIntent.putExtra("id", id)
                                startIntent.putExtra("thbh", getView()!!.findViewById<TextView>(R.id.tv_htbh).text.toString())
                                startIntent.putExtra("khmc", getView()!!.findViewById<TextView>(R.id.tv_khmc).text.toString())
                                startIntent.putExtra("khjc", getView()!!.findViewById<TextView>(R.id.tv_khjc).text.toString())
                                startIntent.putExtra("unitName", unitName)
                                startIntent.putExtra("time", item.startTime)
                                startIntent.putExtra("num", item.num.toString())
                                startIntent.putExtra("vehicleNum", item.vehicleNum.toString())
                                startIntent.putExtra("settleType",settleType)

                                mContext.startActivity(startIntent)
                            }
                        }

                    }
                // The totals row shows a transparent background in place of the arrow icon set
                // above.
                if (helper.layoutPosition == data.size - 1) {
                    helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                }
            }
        }

        /**
         * Returns true only when more than 1000 ms have passed since the last accepted tap. With
         * lastClick at 4500, a tap at 5000 is refused and lastClick stays 4500; a tap at 5600 is
         * accepted. The first tap always passes because lastClick starts at 0.
         */
        fun fastClick(): Boolean {
            val time = System.currentTimeMillis()
            if (time - lastClick > 1000) {
                lastClick = time
                return true
            } else {
                return false
            }
        }
    }

    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java

}
