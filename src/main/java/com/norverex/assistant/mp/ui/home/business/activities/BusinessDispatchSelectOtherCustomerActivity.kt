package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.internal.LinkedTreeMap
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtils

/**
 * Lists the customers of the type passed as "customer_type" ("3" from the loading and unloading
 * fee rows of BusinessDispatchInsertActivityNew, "4" from its disposal rows) and returns the tapped
 * one as OtherCustomer JSON under "string_data".
 */
class BusinessDispatchSelectOtherCustomerActivity : BaseActivity() {

    private val customerType: String? by bindExtra("customer_type")

    private val mAdapter = MyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_dispatch_select_other_customer)
        setTitle("选择客户")
        findViewById<RecyclerView>(R.id.rv_customer).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_customer).adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // Read as CacheDataUtils.selectCzDialog reads a customer: the id is the value, the rest
            // comes from the Gson map in obj.
            val map = item.obj as LinkedTreeMap<*, *>
            val customer = OtherCustomer(
                customerId = item.value,
                customerName = map["name"]?.toString(),
                customerAddress = map["customerAddress"]?.toString(),
                customerAddressName = map["customerAddressName"]?.toString()
            )
            setResult(Activity.RESULT_OK, Intent().putExtra("string_data", customer.toJson()))
            finish()
        }
        // The customer list the row dialogs load; the type is sent as its "part".
        CacheDataUtils.getData("customerName", "StringAndCust", CacheDataUtils.GetKeFuListener {
            mAdapter.setNewData(it)
        }, customerType)
    }

    class MyAdapter : BaseQuickAdapter<DictData, BaseViewHolder>(R.layout.item_dept) {
        override fun convert(helper: BaseViewHolder?, item: DictData?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_dept, item.name)
            }
        }
    }
}
