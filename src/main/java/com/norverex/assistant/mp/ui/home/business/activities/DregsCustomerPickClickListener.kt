/*
 * Lets the user pick a customer for a dregs row from a cached-customer dialog and copies the
 * chosen customer's name, id, address and address name into that row. When the picked record
 * carries a customerType of 6, 7, 8 or 9, the row's expense type is also set from the adapter's
 * expenseTypeList, and then the whole adapter is redrawn.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.gson.internal.LinkedTreeMap
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.cache.CacheDataUtils

internal class DregsCustomerPickClickListener(
    private val dregs: BusinessDispatchInsertActivityNew.MyAdapterOtherCustomerDregs,
    private val activity: BusinessDispatchInsertActivityNew,
    private val etOtherCustomer: EditText,
    private val contextActivity: Activity,
    private val item: OtherCustomer
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The dialog filter comes from the activity's settleType: "1" gives "4", "2" gives "5",
        // and any other value passes null.
        val recevierType: String? = if (activity.settleType == "1") "4"
        else if (activity.settleType == "2") "5" else null
        CacheDataUtils.selectCzDialog(
            "customerName", "StringAndCust", etOtherCustomer,
            contextActivity, 1, recevierType, object : CacheDataUtils.DialogMsgCallBack {
                override fun onItemClick(name: String, id: String, obj: Any?) {
                    // Picking the customer already on the row changes nothing, so an expense type
                    // the user chose by hand is kept.
                    if (item.customerId != id) {
                        item.customerName = name
                        item.customerId = id
                        // The picked record arrives as the map Gson builds for a JSON object, so
                        // its fields are read by key, and a missing address or address name stays
                        // null.
                        val customer = obj as LinkedTreeMap<*, *>
                        item.customerAddress = customer["customerAddress"]?.toString()
                        item.customerAddressName = customer["customerAddressName"]?.toString()
                        if (customer["customerType"] != null) {
                            val customerType =
                                customer["customerType"]!!.toString().toDouble().toInt()
                            // preselect the expense type that goes with the picked customer's type
                            when (customerType) {
                                6 -> {
                                    // Scans the whole list, so if several entries share the value
                                    // the last one wins; if none matches, the row keeps its old
                                    // expense type.
                                    for (data in dregs.expenseTypeList) {
                                        if (data.value == "4") {
                                            item.expenseType = data.value
                                            item.expenseTypeName = data.name
                                        }
                                    }
                                }
                                7 -> {
                                    for (data in dregs.expenseTypeList) {
                                        if (data.value == "3") {
                                            item.expenseType = data.value
                                            item.expenseTypeName = data.name
                                        }
                                    }
                                }
                                8 -> {
                                    for (data in dregs.expenseTypeList) {
                                        if (data.value == "1") {
                                            item.expenseType = data.value
                                            item.expenseTypeName = data.name
                                        }
                                    }
                                }
                                9 -> {
                                    for (data in dregs.expenseTypeList) {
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
                        // Runs only when the customer changed, and refreshes every row so the new
                        // name, address and expense type show.
                        dregs.notifyDataSetChanged()
                    }
                }

                override fun onItemClick(name: String, id: String) {
                }
            }
        )

    }
}
