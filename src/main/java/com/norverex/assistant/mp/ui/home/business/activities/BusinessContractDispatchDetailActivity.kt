/*
 * Shows the dispatch records of one contract for one date. Header fields come from intent extras,
 * and `onResume` asks the view model for the records. `startObserve` wires two LiveData observers,
 * and either one dismisses the progress dialog that `initData` opened. Each list that arrives goes
 * to the adapter and is summed into six totals for the header. When `settleType` is "3", both the
 * header and every row switch from volume rows to shift-count rows.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record33
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_businiss_contract_dispatch_detail.*
import java.math.BigDecimal
import java.math.RoundingMode

class BusinessContractDispatchDetailActivity :
    XBaseActivity<BusinessViewModel>() {
    private var thbh: String? by bindExtra("thbh")
    /**
     * Never shown as text. It is stored as the tag of `tv_htbh` and passed as the last argument of
     * the record query.
     */
    private var id: String? by bindExtra("id")
    private var khmc: String? by bindExtra("khmc")
    private var khjc: String? by bindExtra("khjc")
    private var unitName: String? by bindExtra("unitName")
    private var time: String? by bindExtra("time")
    private var num: String? by bindExtra("num")
    private var vehicleNum: String? by bindExtra("vehicleNum")
    private var settleType: String? by bindExtra("settleType")


    override fun startObserve() {
        val mViewModel = this.mViewModel
        // Each emission replaces the adapter data and recomputes the header totals, so the
        // re-query in `onResume` refreshes both.
        mViewModel.mDepatchVehicleData.observe(this, { mData ->
            dismissProgressDialog()
            setTable(mData.records as MutableList<Record33>)
        })
        // A null message still dismisses the dialog but shows no toast.
        mViewModel.errMsg.observe(this, { mErrorMsg ->
            dismissProgressDialog()
            mErrorMsg?.let {
                showToastMessage(it)
            }
        })
    }

    /**
     * One adapter instance is kept for the activity's lifetime, and `setNewData` swaps its whole
     * list on each result.
     */
    var mAdapter: MyAdapter = MyAdapter()
    fun setTable(mData: MutableList<Record33>) {
        // The totals start at zero, so an empty result leaves every header total at zero. Indices
        // pair as: `zjhts`/`wc` are trips, `zjhfs`/`wcfs` are volumes, `zjhsr`/`wcsr` are amounts.
        var zjhts = 0.0
        var zjhfs = 0.0
        var zjhsr = 0.0
        var wc = 0.0
        var wcfs = 0.0
        var wcsr = 0.0

        for (i in 0 until mData.size) {
            // A non-numeric field throws here. The sums are plain doubles, rounded and printed
            // without exponent notation in the header lines.
            zjhts += mData[i].depatchVehicleNum.toDouble()
            zjhfs += mData[i].depatchVehicleVolume.toDouble()
            zjhsr += mData[i].depatchVehicleAmount.toDouble()
            wc += mData[i].realTrips.toDouble()
            wcfs += mData[i].totalNum.toDouble()
            wcsr += mData[i].realBusinessAmount.toDouble()
        }
        // The rows are refreshed before the header, but both come from the same list.
        mAdapter.setNewData(mData)
        setTopText(zjhts, zjhfs, zjhsr, wc, wcfs, wcsr)
    }

    /**
     * Volume and amount totals go through `BigDecimal(String).toPlainString()`, so a rounded value
     * whose string uses an exponent, such as "1.0E7", prints as "10000000". Trip totals skip that
     * step.
     */
    @SuppressLint("SetTextI18n")
    private fun setTopText(
        zjhts: Double,
        zjhfs: Double,
        zjhsr: Double,
        wc: Double,
        wcfs: Double,
        wcsr: Double
    ) {
        tv_zjhts.text = Utils.doubleFun2(zjhts).toString() + "趟"
        tv_zjhfs.text = "${BigDecimal(Utils.doubleFun2(zjhfs).toString()).toPlainString()}$unitName"
        tv_jhsr.text = BigDecimal(Utils.doubleFun2(zjhsr).toString()).toPlainString() + "元"
        tv_wchts.text = Utils.doubleFun2(wc).toString() + "趟"
        tv_wchfs.text = "${BigDecimal(Utils.doubleFun2(wcfs).toString()).toPlainString()}$unitName"
        tv_wcsr.text = BigDecimal(Utils.doubleFun2(wcsr).toString()).toPlainString() + "元"
        // Under settleType "3" the trip totals are also written as shift counts. `initView` makes
        // the rows that hold these fields visible.
        if(settleType!=null&&settleType=="3"){
            tv_tbsl.text=Utils.doubleFun2(zjhts).toString()+"个台班"
            tv_tbwcsl.text=Utils.doubleFun2(wc).toString()+"个台班"
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before `initView`, because the synthetic view references resolve
        // against it.
        setContentView(R.layout.activity_businiss_contract_dispatch_detail)
        title = "派车详情"
        initView()
    }

    /**
     * The query runs on every resume, not only on creation, so returning from the per-record
     * detail screen reloads the list.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    fun initView() {
        rv_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        tv_pcxq.text = "$time" + "派车详情"
        tv_htbh.text = thbh
        tv_htbh.tag = id
        tv_khmc.text = khmc
        tv_khjc.text = khjc
        tv_pcds.text = num + "单"
        tv_pcs.text = vehicleNum + "辆"
        // There is no else branch, so for any other settle type the layout's default visibility
        // stays in place.
        if(settleType!=null&&settleType=="3"){
            ll_jhzl.visibility=View.GONE
            ll_wczl.visibility=View.GONE
            ll_tbsl.visibility=View.VISIBLE
            ll_tbwcsl.visibility=View.VISIBLE
        }

    }

    fun initData() {
        showProgressDialog()
        // Only the date and the contract id narrow the query. The other three arguments are passed
        // as null.
        mViewModel.checkProcessDepatchList(null, time, null, null, id)
    }

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    class MyAdapter : BaseQuickAdapter<Record33, BaseViewHolder>(R.layout.item_dispatch_manage) {
        @SuppressLint("NewApi")
        override fun convert(helper: BaseViewHolder?, item: Record33?) {
            if (helper == null || item == null) return
            var completionRate = "0"
            // The completion rate is realBusinessAmount divided by depatchVehicleAmount to two
            // decimals (HALF_UP), then multiplied by 100. For example, 250 / 300 gives 0.83, which
            // becomes 83.00 before formatting. A zero planned amount skips the division and leaves
            // "0".
            val realBusinessAmount = BigDecimal(item!!.realBusinessAmount)
            val depatchVehicleAmount = BigDecimal(item!!.depatchVehicleAmount)
            if (depatchVehicleAmount.compareTo(BigDecimal.ZERO) != 0) {
                completionRate = NumUtils.getLongString(
                    realBusinessAmount.divide(depatchVehicleAmount, 2, RoundingMode.HALF_UP)
                        .multiply(BigDecimal("100"))
                )
            }

            // Status "0" and "3" show red text and "1"/"2" blue. "4" only clears the text. Any
            // other value leaves the status view as it was.
            if (item.status == "0") {
                helper.setText(R.id.tv_zhuangtai2, "已取消")
                    .setTextColor(R.id.tv_zhuangtai2, ContextCompat.getColor(mContext, R.color.red))
            } else if (item.status == "1" || item.status == "2") {
                helper.setText(R.id.tv_zhuangtai2, "进行中")
                    .setTextColor(R.id.tv_zhuangtai2, ContextCompat.getColor(mContext, R.color.blue))
            } else if (item.status == "3") {
                helper.setText(R.id.tv_zhuangtai2, "已结束")
                    .setTextColor(R.id.tv_zhuangtai2, ContextCompat.getColor(mContext, R.color.red))
            } else if (item.status == "4") {
                helper.setText(R.id.tv_zhuangtai2, "")
            }
            helper.setText(R.id.tv_paiche_danhao, "派车单号" + item.depatchVehicleNo)
                .setText(R.id.tv_kehu, item.customerName)
                .setText(R.id.tv_lianxidianhua, item.createUserPhone)
                .setText(R.id.tv_ysnr, item.transportContentName)
                .setText(R.id.tv_jiaoxi_ren, item.createUserName)
                .setText(R.id.tv_paiche_shijian, item.createTime)
                .setText(R.id.tv_yunshu_shijian, item.startTime)
                .setText(R.id.tv_wcl, "完成率" + completionRate + "%")
                .setText(R.id.tv_jihuatang, item.depatchVehicleNum + "趟")
                .setText(
                    R.id.tv_jihualiang,
                    NumUtils.getLongString2(item.depatchVehicleVolume) + item.transportUnitName
                )
                .setText(R.id.tv_jihuayuan, NumUtils.getLongString2(item.depatchVehicleAmount) + "元")
                .setText(R.id.tv_wanchengtang, item.realTrips + "趟")
                .setText(
                    R.id.tv_wanchengliang,
                    NumUtils.getLongString2(item.totalNum) + item.transportUnitName
                )
                .setText(R.id.tv_wanchengyuan, NumUtils.getLongString2(item.realBusinessAmount) + "元")
                .setOnClickListener(R.id.tv_detail, { v ->
                    val go =
                        Intent(mContext, BusinessDispatchDetailActivity::class.java)
                    // The detail screen receives only the record's id.
                    go.putExtra("id", item.id)
                    mContext.startActivity(go)
                }).setGone(R.id.ll_khmc, false)
            // For settle type "3", the planned and completed counts are shown as shifts, the
            // volume rows are hidden and the shift-base rows are shown.
            if(item.settleType=="3"){
                helper.setText(R.id.tv_jihua_count, NumUtils.getLongString(item.depatchVehicleNum) + "个台班")
                    .setText(
                        R.id.tv_wcl_count,
                        NumUtils.getLongString(item.realTrips) + "个台班"
                    )
                    .setGone(R.id.ll_jihualiang, false)
                    .setGone(R.id.ll_wanchengliang, false)
                    .setGone(R.id.ll_base_jihuatang,true)
                    .setGone(R.id.ll_base_wanchengtang,true)
            }


        }
    }
}
