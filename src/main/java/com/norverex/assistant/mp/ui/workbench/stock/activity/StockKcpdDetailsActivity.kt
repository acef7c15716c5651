/*
 * Displays a stock-count record whose id comes from the launching intent, showing opening, closing
 * and profit/loss figures per category plus a list of history steps. onCreate inflates the layout,
 * wires the two collapse toggles and then asks the TyreViewModel for two loads with the same id.
 * The observers in startObserve send the detail result to setData and the history result to
 * setDataBottom; errors dismiss the progress dialog and show a toast. setData writes every text
 * cell first and only then colours the profit/loss cells by sign, because changeColor reads back
 * the text it finds.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.HistoryAct543
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.KcpdDetailsBottomBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.activity_kcpd_details.*

class StockKcpdDetailsActivity : XBaseActivity<TyreViewModel>() {
    // Read lazily from the "id" intent extra on first use, which is initData; both ViewModel
    // requests receive this same value.
    private val id by bindExtra<String>("id")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kcpd_details)
        setTitle("库存盘点详情")
        initView()
        initData()
    }

    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java

    override fun startObserve() {
        mViewModel.apply {
            mKcpdDetailsBean.observe(this@StockKcpdDetailsActivity) {
                setData(it)
            }
            mKcpdDetailsBottomBean.observe(this@StockKcpdDetailsActivity) {
                setDataBottom(it)
            }
            errMsg.observe(this@StockKcpdDetailsActivity) {
                // Only the error path dismisses the progress dialog in this class.
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }
        }
    }

    // Created once and reused; each history result replaces its rows instead of building a new
    // adapter.
    var mAdapter1 = MyAdapter()
    private fun setDataBottom(it: KcpdDetailsBottomBean) {
        // Runs on every history emission, so the layout manager and adapter are reattached each
        // time before the data is swapped in.
        rv_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter1
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        // setNewData replaces the adapter's whole list with this result's historyActs.
        mAdapter1.setNewData(it.historyActs)
    }

    private fun setData(it: KcpdDetailsBean) {
        tv_pdr.text = "盘点人：${it.createUserName}"
        tv_pdbm.text = "盘点部门：${it.deptName}"
        tv_time.text = "盘点时间${it.createTime}"
        //期初
        for (before in it.beforeList) {
            if (before.classification == "发动机") {
                qcs_fdj_num.text = before.num
                qcs_fdj_je.text = before.price
            }
            if (before.classification == "底盘") {
                qcs_dp_num.text = before.num
                qcs_dp_je.text = before.price
            }
            if (before.classification == "电器") {
                qcs_dq_num.text = before.num
                qcs_dq_je.text = before.price
            }
            if (before.classification == "车身") {
                qcs_cs_num.text = before.num
                qcs_cs_je.text = before.price
            }
            if (before.classification == "化学品") {
                qcs_yhp_num.text = before.num
                qcs_yhp_je.text = before.price
            }
            if (before.classification == "轮胎") {
                qcs_lt_num.text = before.num
                qcs_lt_je.text = before.price
            }
        }
        //期末
        for (after in it.afterList) {
            if (after.classification == "发动机") {
                qcs_fdj_num1.text = after.num
                qcs_fdj_je1.text = after.price
            }
            if (after.classification == "底盘") {
                qcs_dp_num1.text = after.num
                qcs_dp_je1.text = after.price
            }
            if (after.classification == "电器") {
                qcs_dq_num1.text = after.num
                qcs_dq_je1.text = after.price
            }
            if (after.classification == "车身") {
                qcs_cs_num1.text = after.num
                qcs_cs_je1.text = after.price
            }
            if (after.classification == "化学品") {
                qcs_yhp_num1.text = after.num
                qcs_yhp_je1.text = after.price
            }
            if (after.classification == "轮胎") {
                qcs_lt_num1.text = after.num
                qcs_lt_je1.text = after.price
            }
        }
        //盈亏
        tv_yksl.text = it.resultNum.toString()
        tv_ykje.text = it.resultPrice.toString()
        for (result in it.resultList) {
            if (result.classification == "发动机") {
                qcs_fdj_num2.text = result.num
                qcs_fdj_je2.text = result.price
            }
            if (result.classification == "底盘") {
                qcs_dp_num2.text = result.num
                qcs_dp_je2.text = result.price
            }
            if (result.classification == "电器") {
                qcs_dq_num2.text = result.num
                qcs_dq_je2.text = result.price
            }
            if (result.classification == "车身") {
                qcs_cs_num2.text = result.num
                qcs_cs_je2.text = result.price
            }
            if (result.classification == "化学品") {
                qcs_yhp_num2.text = result.num
                qcs_yhp_je2.text = result.price
            }
            if (result.classification == "轮胎") {
                qcs_lt_num2.text = result.num
                qcs_lt_je2.text = result.price
            }
        }
        changeColor(tv_yksl)
        changeColor(tv_ykje)
        changeColor(qcs_fdj_num2)
        changeColor(qcs_fdj_je2)
        changeColor(qcs_dp_num2)
        changeColor(qcs_dp_je2)
        changeColor(qcs_dq_num2)
        changeColor(qcs_dq_je2)
        changeColor(qcs_cs_num2)
        changeColor(qcs_cs_je2)
        changeColor(qcs_yhp_num2)
        changeColor(qcs_yhp_je2)
        changeColor(qcs_lt_num2)
        changeColor(qcs_lt_je2)
    }

    fun initView() {
        tv_back.setOnClickListener { finish() }
        ll_top_titile.setOnClickListener {
            // Flips the section's visibility and its flag together. Both flags start true, so the
            // first tap hides the section.
            if (top_show) {
                ll_top.visibility = View.GONE
                top_show = false
            } else {
                ll_top.visibility = View.VISIBLE
                top_show = true
            }
        }
        ll_bottom_titile.setOnClickListener {
            if (bottom_show) {
                ll_bottom.visibility = View.GONE
                bottom_show = false
            } else {
                ll_bottom.visibility = View.VISIBLE
                bottom_show = true
            }
        }
    }

    fun initData() {
        mViewModel.checkKcpdDetails(id)
        mViewModel.checkKcpdDetailsBottom(id)
    }

    // Tracks whether the top section is shown; bottom_show does the same for the history section.
    var top_show = true
    var bottom_show = true
    inner class MyAdapter : BaseQuickAdapter<HistoryAct543, BaseViewHolder>(R.layout.item_kcpd_details_bottom) {
        override fun convert(helper: BaseViewHolder?, item: HistoryAct543?) {
            // BaseQuickAdapter passes nullable parameters here, so the row is skipped rather than
            // dereferencing null.
            if (helper == null || item == null) return
            // The status reads 已完结 when isFinished is exactly 1 and 进行中 for any other value. The
            // duration is endTime minus createTime, both converted by Utils.timeDateOne and
            // formatted as HH:mm:ss.
            helper.setText(R.id.tv_fqr1, "发起人:${item.assigneeName}" + "  ${if (item.isFinished == 1) "已完结" else "进行中"}  用时:" +
                    "${
                        Utils.getTimeString(
                            (Utils.timeDateOne(item.endTime)) - (Utils.timeDateOne(item.createTime)),
                            "HH:mm:ss"
                        )
                    }")
                .setText(R.id.tv_time_start, "开始于:${item.createTime}")
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_time_end, "结束于:${item.endTime}")
        }
    }

    // Colours a numeric cell by sign: after removing "¥", a value above zero turns red, exactly
    // zero turns black, and a negative value turns green. Example: "¥-12.50" becomes "-12.50",
    // which is -12.5 and turns green; "0" turns black.
    private fun changeColor(view: TextView) {
        var chazhi = view.text.toString()
        if (chazhi.contains("¥")) {
            // replace drops every "¥" in the text, not only a leading one.
            chazhi = chazhi.replace("¥", "")
        }
        when {
            chazhi.toDouble() > 0 -> {
                view.setTextColor(ContextCompat.getColor(this, R.color.util_red))
            }
            chazhi.toDouble() == 0.00 -> {
                view.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
            else -> {
                view.setTextColor(ContextCompat.getColor(this, R.color.util_green))
            }
        }
    }
}
