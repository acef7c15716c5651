/*
 * Applies a customer chosen from a cached-data dialog to a row's OtherCustomer, copying name, id
 * and address fields from the Gson map the dialog passes. When the map carries a customerType, it
 * picks a matching expense type from the adapter's list, then redraws the list.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.google.gson.internal.LinkedTreeMap
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.cache.CacheDataUtils

internal class DregsCustomerDialogCallBack(
    private val item: OtherCustomer,
    private val adapter: BusinessDispatchInsertActivity.MyAdapterOtherCustomerDregs
) :
    CacheDataUtils.DialogMsgCallBack {
    override fun onItemClick(name: String, id: String) {}
    override fun onItemClick(name: String?, id: String?, obj: Any?) {
        // Picking the customer already set returns without changes, so the row's current fields,
        // expense type included, stay as they are.
        if (item.customerId != id) {
            item.customerName = name
            item.customerId = id
            val map: Map<*, *> = obj as LinkedTreeMap<*, *>
            item.customerAddress = if (map["customerAddress"] == null) null else map["customerAddress"].toString()
            item.customerAddressName =
                if (map["customerAddressName"] == null) null else map["customerAddressName"].toString()

            //根据客户类型设置费用类型
            if (map["customerType"] != null) {
                val customerType = map["customerType"]!!.toString().toDouble().toInt()
                // Types 6, 7, 8 and 9 map to expense values "4", "3", "1" and "2", and any other
                // type leaves the expense type unchanged; the loops never break, so the last
                // matching entry in expenseTypeList wins.
                when (customerType) {
                    6 -> for (data in adapter.expenseTypeList) {
                        if (data.value == "4") {
                            item.expenseType = data.value
                            item.expenseTypeName = data.name
                        }
                    }
                    7 -> for (data in adapter.expenseTypeList) {
                        if (data.value == "3") {
                            item.expenseType = data.value
                            item.expenseTypeName = data.name
                        }
                    }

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
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

}
