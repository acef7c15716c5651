/*
 * Applies a customer picked or typed in the search dialog to the dispatch-creation activity. The
 * first item of the activity's top customer adapter is cast to OtherCustomer, its fields are
 * overwritten, and the adapter is then refreshed. The customer name TextView shows the name and
 * keeps the chosen id, or the typed name, in its tag, so choosing the current customer again is
 * ignored. A matched customer with a contract has contract details fetched to work out the
 * remaining quantity; otherwise the customer's last dispatch record is requested.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Dialog
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CustomMainType
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.dialog.SearchCustomDialog

internal class CustomerSearchCallback(private val activity: BusinessDispatchCreateActivity) :
    SearchCustomDialog.DialogCallBack {

    override fun onSubmitClick(dialog: Dialog, name: String?, id: String?, obj: CustomMainType?) {
        // A null id or object means the name was typed rather than chosen, so only the name is
        // kept and the customer, contact and contract fields are cleared.
        when {
            // Free text entry without a matched customer
            id == null || obj == null -> {
                activity.findViewById<TextView?>(R.id.textview_customer_name).text = (name)
                activity.findViewById<TextView?>(R.id.textview_customer_name).tag = (name)
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerName = (name)
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerId = null
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contactsPhone = null
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contacts = null
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contractId = null
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contractNo = null
                (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).mumShengyu = null
                activity.mCustomerAdapterTop.notifyDataSetChanged()
            }

            else -> {
                // Acts only when the chosen id differs from the one stored in the tag, so choosing
                // the current customer again changes nothing.
                if (activity.findViewById<TextView?>(R.id.textview_customer_name).tag == null
                    || activity.findViewById<TextView?>(R.id.textview_customer_name).tag.toString() != id
                ) {
                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerName =
                        (name)
                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerId = (id)
                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contactsPhone =
                        (obj.contactsPhone)
                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contacts =
                        (obj.contacts)
                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerAddress =
                        (obj.customerAddress)
                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerAddressName =
                        (obj.customerAddressName)
                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contractId =
                        (obj.contractId)
                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contractNo =
                        (obj.no)
                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).mumShengyu = null

                    if (Utils.isNotNull(obj.contractId)) {
                        // Requests work-contract data with the customer id, not the contract id;
                        // the lambda does nothing if the returned list is empty.
                        CacheDataUtilsKotlin.workcontract(id) { listData ->
                            if (listData.isNotEmpty()) {
                                // Only the first entry is used, and its obj must be a
                                // DispatchContractDetail or the cast throws.
                                val detail = listData[0].obj as DispatchContractDetail
                                if (!Utils.isNullAndT(detail.transportMun) && !Utils.isNullAndT(
                                        detail.progress
                                    )
                                ) {
                                    // The remaining quantity is transportMun minus progress (120
                                    // and 45.5 give 74.5), formatted by NumUtils.getLongString and
                                    // followed by the unit name; if either value is missing, the
                                    // text is "0" plus the unit.
                                    val numStr =
                                        (detail.transportMun.toDouble() - detail.progress.toDouble())
                                    val num = NumUtils.getLongString(numStr)
                                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).mumShengyu =
                                        (num + detail.transportUnitName)
                                } else {
                                    (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).mumShengyu =
                                        ("0" + detail.transportUnitName)
                                }
                                // The form is cleared and refilled from the contract only when the
                                // activity's id is null; otherwise only the adapter row changes.
                                if (Utils.isNull(activity.id)) {
                                    activity.clearData()
                                    activity.setContractText(detail)
                                }
                                activity.mCustomerAdapterTop.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // With no contract id, the same null-id check clears the form and loads
                        // this customer's last dispatch record instead.
                        if (Utils.isNull(activity.id)) {
                            activity.clearData()
                            activity.dispatchCustomerLastRecord(id)
                        }
                        activity.mCustomerAdapterTop.notifyDataSetChanged()
                    }
                    activity.findViewById<TextView?>(R.id.textview_customer_name).text = (name)
                    // The check above compares the next selection against the id stored here; the
                    // start point shows the address name as its text and keeps the address in its
                    // tag.
                    activity.findViewById<TextView?>(R.id.textview_customer_name).tag = (id)
                    activity.findViewById<TextView?>(R.id.textview_start_point).text =
                        (obj.customerAddressName)
                    activity.findViewById<TextView?>(R.id.textview_start_point).tag =
                        (obj.customerAddress)
                }
            }
        }
    }
}
