/*
 * Applies a customer chosen from a cached-data dialog to a row's OtherCustomer, copying name, id
 * and addresses from the Gson map it receives, setting an expense type for some customer types and
 * redrawing the list.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.google.gson.internal.LinkedTreeMap
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.cache.CacheDataUtils

internal class OtherCustomerDialogCallBack(
    private val item: OtherCustomer,
    private val adapter: BusinessDispatchInsertActivity.MyAdapterOtherCustomerOther
) :
    CacheDataUtils.DialogMsgCallBack {
    override fun onItemClick(name: String, id: String) {}
    override fun onItemClick(name: String?, id: String?, obj: Any?) {
        // Reselecting the customer already set does nothing, leaving the row and the list
        // untouched.
        if (item.customerId != id) {
            item.customerName = name
            item.customerId = id
            val map: Map<*, *> = obj as LinkedTreeMap<*, *>
            item.customerAddress = if (map["customerAddress"] == null) null else map["customerAddress"].toString()
            item.customerAddressName =
                if (map["customerAddressName"] == null) null else map["customerAddressName"].toString()


            //根据客户类型设置费用类型
            if (map["customerType"] != null) {
                // Gson stores untyped JSON numbers as Double, so 8.0 is converted to 8 before
                // matching.
                val customerType = map["customerType"]!!.toString().toDouble().toInt()
                // Only types 8 and 9 set an expense type, to values "1" and "2"; the loops have no
                // break, so the last match in expenseTypeList wins.
                when (customerType) {
                    8 ->
                        for (data in adapter.expenseTypeList) {
                            if (data.value == "1") {
                                item.expenseType = data.value
                                item.expenseTypeName = data.name
                            }
                        }
                    9 ->
                        for (data in adapter.expenseTypeList) {
                            if (data.value == "2") {
                                item.expenseType = data.value
                                item.expenseTypeName = data.name
                            }
                        }
                    else -> {}
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

}
