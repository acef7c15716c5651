/*
 * Lets the user pick a customer for an other-customer row from a cached-customer dialog, copying
 * the name, id, address and address name into the row. A customerType of 8 or 9 on the picked
 * record also presets the row's expense type from the adapter's expenseTypeList, while other types
 * leave it as it was.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.gson.internal.LinkedTreeMap
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.cache.CacheDataUtils

internal class OtherCustomerPickClickListener(
    private val other: BusinessDispatchInsertActivityNew.MyAdapterOtherCustomerOther,
    private val activity: BusinessDispatchInsertActivityNew,
    private val etOtherCustomer: EditText,
    private val contextActivity: Activity,
    private val item: OtherCustomer
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The dialog does not open while the activity's isc flag is false.
        if (!activity.isc) {
            return
        }
        // A settleType of "1" filters with "4", "2" filters with "5", and anything else passes
        // null.
        val recevierType: String? = if (activity.settleType == "1") "4"
        else if (activity.settleType == "2") "5" else null

        CacheDataUtils.selectCzDialog(
            "customerName", "StringAndCust", etOtherCustomer,
            contextActivity, 1, recevierType, object : CacheDataUtils.DialogMsgCallBack {
                override fun onItemClick(name: String, id: String, obj: Any?) {
                    // Reselecting the current customer is ignored, which keeps any hand-picked
                    // expense type.
                    if (item.customerId != id) {
                        item.customerName = name
                        item.customerId = id
                        val customer = obj as LinkedTreeMap<*, *>
                        item.customerAddress = customer["customerAddress"]?.toString()
                        item.customerAddressName = customer["customerAddressName"]?.toString()
                        if (customer["customerType"] != null) {
                            // Gson delivers JSON numbers as Double, so 9 arrives as 9.0 and passes
                            // through "9.0" and 9.0 to become 9.
                            val customerType =
                                customer["customerType"]!!.toString().toDouble().toInt()
                            // preselect the expense type that goes with the picked customer's type
                            when (customerType) {
                                8 -> {
                                    // The last matching entry wins; with no match, the expense
                                    // type stays unchanged.
                                    for (data in other.expenseTypeList) {
                                        if (data.value == "1") {
                                            item.expenseType = data.value
                                            item.expenseTypeName = data.name
                                        }
                                    }
                                }

                                9 -> {
                                    for (data in other.expenseTypeList) {
                                        if (data.value == "2") {
                                            item.expenseType = data.value
                                            item.expenseTypeName = data.name
                                        }
                                    }
                                }
                                else -> {

                                }
                            }
                        }
                        // Redraws every row so the new customer and expense type appear.
                        other.notifyDataSetChanged()
                    }
                }

                override fun onItemClick(name: String, id: String) {
                }
            }
        )
    }
}
