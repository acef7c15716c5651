/*
 * Collects a form of text fields and one selectable field, checks that the name field is not
 * blank, and sends the values as a string-keyed map to PartsViewModel.checkProcessSupplierSave.
 * startObserve listens on mInsert1 for success and on errMsg for failure. Either result closes the
 * progress dialog, but only success closes the screen.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.parts.PartsViewModel
import com.norverex.assistant.mp.util.cache.CacheDataUtils

/**
 * 轮胎 档案  -新增
 */


class TyreAddActivity : XBaseActivity<PartsViewModel>() {

    override fun startObserve() {
        // A success emission shows a toast and finishes the activity, returning the user to the
        // previous screen.
        mViewModel.mInsert1.observe(this) {
            dismissProgressDialog()
            showToastMessage("添加成功")
            finish()
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            // A null error value only dismisses the dialog, with no message shown.
            if (it != null) {
                showToastMessage(it)
            }
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplier_add)
        setTitle("新增轮胎档案")

        findViewById<TextView>(R.id.tv_fplx).setOnClickListener {
            // The selection callback is empty; submitData reads this view's tag directly rather
            // than values passed to the callback.
            CacheDataUtils.selectCzDialog("", "intAndInvoiceType", findViewById(R.id.tv_fplx), this) { _, _ ->
            }
        }

        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            // submitData runs only when fastClick(1) returns true.
            if (fastClick(1)) {
                submitData()
            }
        }

        initData()
    }

    private fun submitData() {

        // A null result from checkBlankBase ends the submit before any map is built, so nothing
        // reaches the view model.
        val checkBlankBase = findViewById<TextView>(R.id.tv_gjsmc).checkBlankBase("供应商名称不能为空")
            ?: return

        val map = HashMap<String, Any>()

        map["name"] = checkBlankBase.toString()
        map["cardCode"] = findViewById<EditText>(R.id.tv_zjhm).text.toString()

        // The key is added only when the view carries a tag, so an untagged view leaves it out of
        // the map altogether.
        if (findViewById<TextView>(R.id.tv_fplx).tag != null) {
            map["defaultInvoiceTypeId"] = findViewById<TextView>(R.id.tv_fplx).tag.toString()
        }
        // The remaining fields are not checked and may be sent as empty strings.
        map["liaisonMan"] = findViewById<EditText>(R.id.tv_lxr).text.toString()
        map["tel"] = findViewById<EditText>(R.id.tv_lxdhl).text.toString()
        map["address"] = findViewById<EditText>(R.id.tv_lxdz).text.toString()
        map["mainSupport"] = findViewById<EditText>(R.id.tv_zgcp).text.toString()
        mViewModel.checkProcessSupplierSave(map)

    }


    override fun providerVMClass(): Class<PartsViewModel>? = PartsViewModel::class.java


    fun initData() {
    }
}
