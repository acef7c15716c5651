/*
 * Provides a form for adding a supplier. Picking an invoice type stores the chosen id on the
 * tv_fplx view's tag. Submitting builds a parameter map from the fields and passes it to the view
 * model. The observers set up in startObserve then close the progress dialog and either show a
 * toast and finish the screen, or show the error text.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.os.Bundle
import android.widget.TextView

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.parts.PartsViewModel
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import kotlinx.android.synthetic.main.activity_supplier_add.*

import java.util.HashMap

class SupplierAddActivity : XBaseActivity<PartsViewModel>() {

    /**
     * Any value emitted by mInsert1 counts as success, and its payload is ignored.
     */
    override fun startObserve() {
        this.mViewModel.run {
            mInsert1.observe(this@SupplierAddActivity) {
                dismissProgressDialog()
                showToastMessage("添加成功")
                finish()
            }

            errMsg.observe(this@SupplierAddActivity){
                dismissProgressDialog()
                // A null error message only closes the dialog, with no toast.
                it?.let { showToastMessage(it) }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplier_add)
        setTitle("新增供应商")

        tv_fplx.setOnClickListener {
            CacheDataUtils.selectCzDialog("","intAndInvoiceType",tv_fplx,this){ _, id ->
                tv_fplx.tag = id // the picked type's id, which the submit sends
            }
        }

        tv_submit.setOnClickListener{
            // Submission runs only when fastClick(1) returns true.
            if(fastClick(1)){
                submitData()
            }
        }




        initData()

    }

    private fun submitData() {
        // When checkBlankBase yields null, the elvis returns early and nothing is sent to the view
        // model.
        var pname = (tv_gjsmc as TextView).checkBlankBase("供应商名称不能为空")?:return
        val params: HashMap<String, Any> = HashMap()
        params["name"] = pname
        params["cardCode"] = tv_zjhm.text.toString()
        // The invoice type key is left out of the map entirely until a type has been picked. The
        // other text fields are sent as they are, even when empty.
        if(tv_fplx.getTag()!=null){
            params["defaultInvoiceTypeId"] = tv_fplx.getTag().toString()
        }
        params["liaisonMan"] = tv_lxr.text.toString()
        params["tel"] = tv_lxdhl.text.toString()
        params["address"] = tv_lxdz.text.toString()
        params["mainSupport"] = tv_zgcp.text.toString()
        // The result comes back later through mInsert1 or errMsg, not from this call.
        mViewModel.checkProcessSupplierSave(params)

    }

    override fun providerVMClass(): Class<PartsViewModel>? {
        return PartsViewModel::class.java
    }

    fun initData() {

    }

}
