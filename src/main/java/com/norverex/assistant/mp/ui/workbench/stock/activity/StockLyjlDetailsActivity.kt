/*
 * Shows the read-only details of one stock record fetched by id through TyreViewModel. onCreate
 * sets the layout and calls checkDea with the id extra. The result comes back through the
 * mStockDea LiveData observed in startObserve, where setData writes each field into its labelled
 * text view. Failures arrive on errMsg, which closes the progress dialog and shows the message as
 * a toast.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

import kotlinx.android.synthetic.main.activity_stock_item_de.*

class StockLyjlDetailsActivity : XBaseActivity<TyreViewModel>() {
    // Record id read from the launching intent and passed unchanged to checkDea.
    private val id: String by bindExtra("id")

    override fun startObserve() {
        mViewModel.mStockDea.observe(this, { data ->
            setData(data)

        })

        // The dialog is dismissed even when the message is null; only a non-null message is
        // toasted.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setData(data: Dea) {
        tv_1.setText("一级分类:" + data.classificationName)
        tv_2.setText("二级分类:" + data.classificationSeName)

        // Records with itemType "2" hide the third-level classification row; any other value, null
        // included, shows it.
        if (data.itemType == "2") {
            tv_3.visibility = View.GONE
        } else {
            tv_3.visibility = View.VISIBLE
        }
        tv_3.setText("三级分类:" + data.classificationThName)

        tv_4.setText("配件编码:" + data.partsCode)
        tv_5.setText("配件名称:" + data.partsName)
        tv_6.setText("型号:" + data.partsModel)
        tv_7.setText("品牌:" + data.brand)
        tv_8.setText("单位:" + data.unit)
        tv_9.setText("规格:" + data.specs)
        tv_10.setText("车型:" + data.vehicleType)
        tv_11.setText("数量:" + data.alterNum)
        tv_13.visibility=View.GONE
        // When Utils.isNullAndT reports true, the warehouse and requisition number rows show an
        // empty value after the label, so these rows stay visible.
        tv_12.setText("仓库:"+if (Utils.isNullAndT(data.warehouseName)) "" else data.warehouseName)
        tv_14.setText("领用单号:"+ if (Utils.isNullAndT(data.jobNo)) "" else data.jobNo)
        // The return number row is shown only when a value exists; otherwise the whole row is
        // hidden instead of showing an empty label.
        if(!Utils.isNullAndT(data.relatedJobNo)){
            tv_15.setText("退回单号:" +data.relatedJobNo)

        }else{
            tv_15.visibility= View.GONE
        }
        tv_16.setText("制单人:"+data.createUserName)


        if (!Utils.isNullAndT(data.price)){
            tv_17.setText("含税单价:"+ NumUtils.getLongString(data.price.toDouble()))
        }else{
            tv_17.setText("含税单价:")
        }
        if (!Utils.isNullAndT(data.priceNoTax)){
            tv_18.setText("未税单价:"+ NumUtils.getLongString(data.priceNoTax.toDouble()))
        }else{
            tv_18.setText("未税单价:")

        }
    }

    // Supplies TyreViewModel as this screen's ViewModel class.
    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_item_de)
        setTitle("查看详情")
        // initView is empty, so the checkDea request in initData is the only setup work after the
        // layout and title.
        initView();
        this.initData()
    }

    fun initData() {
        mViewModel.checkDea(id)
    }

    fun initView() {

    }
}
