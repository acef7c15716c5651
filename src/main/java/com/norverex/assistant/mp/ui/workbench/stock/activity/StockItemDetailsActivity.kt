/*
 * Shows the details of one stock item. onCreate sets the layout and title, then initData asks
 * TyreViewModel.checkDe for the record using the id, kind and time extras. Results come back
 * through the observers in startObserve: a StockDe fills the labelled text views, and an error
 * message closes the progress dialog and is toasted.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.os.Bundle
import android.view.View

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.StockDe
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_stock_item_de.*

class StockItemDetailsActivity : XBaseActivity<TyreViewModel>() {

    override fun startObserve() {
        // Observers are tied to this activity's lifecycle, so updates reach the views only while
        // it is active.
        mViewModel.mStockDe.observe(this) {
            setData(it)
        }
        // The dialog is dismissed even for a null message; only a non-null message is shown.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }

    }

    // Values are interpolated directly, except num, price and priceNoTax, which print empty when
    // Utils.isNullAndT returns true.
    private fun setData(it: StockDe) {
        tv_1.text ="一级分类：${it.firstTypeName}"
        tv_2.text ="二级分类：${it.secondTypeName}"
        tv_3.text ="三级分类：${it.thirdTypeName}"
        // The third-level category row is filled but then hidden.
        tv_3.visibility =View.GONE
        tv_4.text ="配件编码：${it.code}"
        tv_5.text ="配件名称：${it.name}"
        tv_6.text="型号：${it.model}"
        tv_7.text="品牌：${it.brand}"
        tv_8.text="车型：${it.vehicleType}"
        tv_9.text="单位：${it.unit}"
        tv_10.text="规格：${it.specs}"
        tv_11.text ="数量：${if (Utils.isNullAndT(it.num)) "" else it.num}"
        tv_12.text ="仓库：${it.whName}"
        tv_13.text ="含税单价：${if (Utils.isNullAndT(it.price)) ""
        else NumUtils.getLongString(it.price.toDouble())}"
        // Same check as the price line, with the branches in the opposite order.
        tv_14.text ="未税单价：${if (!Utils.isNullAndT(it.priceNoTax))
            NumUtils.getLongString(it.priceNoTax.toDouble()) 
        else ""}"
    }

    // id, time and kind are the arguments passed to checkDe.
    private val id: String by bindExtra("id")
    private val time: String by bindExtra("time")
    private val kind: String by bindExtra("kind")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_item_de)
        setTitle("详细信息")
        initView()
        initData()
    }

    fun initData() {
        // Starts the detail lookup; the result reaches setData through the mStockDe observer.
        mViewModel.checkDe(id, kind, time)
    }

    fun initView() {

    }

    // Names TyreViewModel as the class that backs mViewModel for the base activity.
    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

}
