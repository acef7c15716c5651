/*
 * Shows the receipt details for one contract on one date. Header fields come from intent extras,
 * and the receipt rows are requested through BusinessViewModel. onCreate fills the header and
 * attaches mAdapter, then initData shows a progress dialog and starts the query. The observers in
 * startObserve take each returned list to setTable, which sums the totals, refreshes the adapter
 * and writes the summary texts. Settle type "3" switches both the summary and each row from volume
 * to a 台班 count.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.view.dialog.DispatchBackDetailDialog

class BusinessContractDispatchBackDetailActivity : XBaseActivity<BusinessViewModel>() {
    /**
     * Every extra is read from the launching intent under the key shown, and it is null when the
     * intent lacks that key.
     */
    private val thbh: String? by bindExtra("thbh")
    private val id: String? by bindExtra("id")
    private val khmc: String? by bindExtra("khmc")
    private val khjc: String? by bindExtra("khjc")
    private val unitName: String? by bindExtra("unitName")
    private val time: String? by bindExtra("time")
    private val num: String? by bindExtra("num")
    private val settleType: String? by bindExtra("settleType")


    override fun startObserve() {
        // Each emitted list dismisses the progress dialog and rebuilds both the rows and the
        // totals. The cast requires the emitted value to be a MutableList.
        mViewModel.mListBusinessBackStatsData.observe(this) {
            dismissProgressDialog()
            setTable(it as MutableList<BusinessBackStatsData>)

        }
        // An error also closes the progress dialog opened in initData. A null message shows no
        // toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        }
    }


    fun setTable(mData: MutableList<BusinessBackStatsData>) {
        // The trip total is summed from each row's tripNum, or from vehicleNum for settle type "3".
        var tripNum: Double = 0.0        // 总趟次(方量)
        var totalNum: Double = 0.0        // (总方量)
        var totalAmount: Double = 0.0    // 总收入（总金额）
        // 总趟次(方量) 总方量 总收入（总金额）
        for (i in 0 until mData.size) {
            val bucketData = mData[i]
            // Each field has its own try, so a null field (failing !!) or a non-numeric string
            // skips only that field for that row. For example, a row with totalNum "12.5" and a
            // null receivableAmount adds 12.5 to totalNum and nothing to totalAmount.
            try {
                tripNum += if (settleType == "3") bucketData.vehicleNum!!.toDouble()
                else bucketData.tripNum
            } catch (e: java.lang.Exception) {
            }
            try {
                totalNum += bucketData.totalNum!!.toDouble()
            } catch (e: java.lang.Exception) {
            }
            try {
                totalAmount += bucketData.receivableAmount!!.toDouble()
            } catch (e: java.lang.Exception) {
            }
        }

        // The adapter receives the same list that was summed, so the rows and the totals describe
        // the same data.
        mAdapter.setNewData(mData)
        // The summed volume and amount are formatted here. The trip count stays a Double until
        // setTopText formats it.
        var tripNumm = NumUtils.getLongString(totalNum)
        var totalypee = NumUtils.getLongString(totalAmount)

        setTopText(tripNum, tripNumm, totalypee)
    }


    var mAdapter = MyAdapter()
    private fun setTopText(
        completeNum: Double,
        completeVolume: String,
        completeAmount: String
    ) {
        // completeNum fills the trip text in every case. For settle type "3" it also becomes the
        // 台班 count below.
        findViewById<TextView>(R.id.tv_wchts).text =
            NumUtils.getLongString(completeNum) + "趟"
        findViewById<TextView>(R.id.tv_wchfs).text = completeVolume + unitName
        findViewById<TextView>(R.id.tv_wcsr).text = completeAmount + "元"
        // Only settle type "3" writes the 台班 count. Other types leave that view as the layout
        // defines it.
        if (settleType != null && settleType == "3") {
            findViewById<TextView>(R.id.tv_tbwcsl).text =
                NumUtils.getLongString(completeNum) + "个台班"
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_businiss_contract_dispatch_back_detail)
        setTitle("回单详情")
        initView()
        initData()
    }

    fun initView() {
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false

        // The date and the contract fields are shown directly from the extras, before any data
        // loads.
        findViewById<TextView>(R.id.tv_pcxq).text = time + "回单详情"
        findViewById<TextView>(R.id.tv_htbh).text = thbh
        // The contract id is kept as the tag of the contract-number view.
        findViewById<TextView>(R.id.tv_htbh).tag = id
        findViewById<TextView>(R.id.tv_khmc).text = khmc
        findViewById<TextView>(R.id.tv_khjc).text = khjc
        findViewById<TextView>(R.id.tv_pcds).text = "${num}单"
        // For settle type "3", the volume block is hidden and the 台班 block is shown. Other types
        // keep the layout defaults.
        if (settleType != null && settleType == "3") {
            findViewById<LinearLayout>(R.id.ll_wczl).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_tbwcsl).visibility = View.VISIBLE
        }


    }

    fun initData() {
        showProgressDialog()
        // Only the contract id and the date are passed. Results and errors come back through the
        // observers in startObserve, not as a return value.
        mViewModel.queryDepatbakList(
            null,
            null,
            id,
            null,
            time
        )

    }

    /**
     * Returns the view model class that XBaseActivity uses for mViewModel.
     */
    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java


    /**
     * It is an inner class so that it can read settleType and the activity's
     * supportFragmentManager.
     */
    inner class MyAdapter :
        BaseQuickAdapter<BusinessBackStatsData, BaseViewHolder>(R.layout.item_dispatch_back_manage) {
        /**
         * A null holder or a null item leaves the row unbound.
         */
        override fun convert(helper: BaseViewHolder?, item: BusinessBackStatsData?) {
            if (helper != null) {
                if (item != null) {
                    helper.setText(R.id.tv_code, "回单单号:" + item.bakNo)
                        .setText(R.id.tv_name, item.createUserName)
                        .setText(R.id.tv_tel, item.createUserPhone)
                        .setText(R.id.tv_dispatchtime, item.createTime)
                        .setText(R.id.tv_wanchengtang, item.tripNum.toString() + " 趟")
                        .setText(
                            R.id.tv_wanchengliang,
                            NumUtils.getLongString2(item.totalNum) + item.transportUnitName
                        )
                        .setText(
                            R.id.tv_wanchengyuan,
                            NumUtils.getLongString2(item.receivableAmount) + "元"
                        )
                        .setOnClickListener(R.id.tv_detail) {
                            // Each click builds a new dialog for that row's item and shows it
                            // under the tag "1234".
                            var dispatchBackDetailDialog = DispatchBackDetailDialog(mContext, item)
                            dispatchBackDetailDialog?.show(
                                this@BusinessContractDispatchBackDetailActivity.supportFragmentManager,
                                "1234"
                            )
                        }

                    // For settle type "3", the row shows vehicleNum as 台班, hides the cubic-volume
                    // block and shows the ll_wancheng block.
                    if (settleType == "3") {
                        helper.setText(R.id.tv_wanchenggong, item.vehicleNum + " 个台班")
                            .setGone(R.id.ll_cubic_wancheng, true)
                            .setGone(R.id.ll_wancheng, false)
                    }
                }
            }
        }

    }
}
