package com.norverex.assistant.mp.ui.home.business.activities

import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CustomMainType
import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

/**
 * Applies a customer picked from the select dialog to the first row of mCustomerAdapterTop and to
 * the customer and start-point fields.
 */
internal class CustomerSelectCallback(private val activity: BusinessDispatchCreateActivity) : SelectDialogUtilsKotlin.DialogMsgCallBack {
    
    override fun onItemClick(name: String?, id: String?) {
    }
    
    /**
     * bean must be a CustomMainType; any other type throws ClassCastException.
     */
    override fun onItemClick(name: String?, id: String?, bean: Any?) {
        val mAreaBean = bean as CustomMainType
        // The name field's tag holds the last applied customer id, so picking the same id again
        // changes nothing.
        if (activity.findViewById<TextView?>(R.id.textview_customer_name).tag == null || activity.findViewById<TextView?>(R.id.textview_customer_name).tag.toString() != id) {
            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerName = (name)
            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerId = (id)
            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contactsPhone = (mAreaBean.contactsPhone)
            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contacts = (mAreaBean.contacts)
            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerAddress = (mAreaBean.customerAddress)
            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).customerAddressName = (mAreaBean.customerAddressName)
            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contractId = (mAreaBean.contractId)
            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).contractNo = (mAreaBean.no)
            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).mumShengyu = null

            if (Utils.isNotNull(mAreaBean.contractId)) {
                // Remaining amount is transportMun minus progress, e.g. 100 and 40 give 60 before
                // formatting, then transportUnitName is appended. An empty result leaves
                // mumShengyu null and skips the refresh.
                CacheDataUtilsKotlin.workcontract(id!!) { listData ->
                    if (listData.isNotEmpty()) {
                        val detail = listData[0].obj as DispatchContractDetail
                        if (!Utils.isNullAndT(detail.transportMun) && !Utils.isNullAndT(detail.progress)) {
                            val numStr = (detail.transportMun.toDouble() - detail.progress.toDouble())
                            val num = NumUtils.getLongString(numStr)
                            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).mumShengyu = (num + detail.transportUnitName)
                        } else {
                            (activity.mCustomerAdapterTop.getData()[0] as OtherCustomer).mumShengyu = ("0" + detail.transportUnitName)
                        }
                        // The form is cleared and refilled only while activity.id is null.
                        if (Utils.isNull(activity.id)) {
                            activity.clearData()
                            activity.setContractText(detail)
                        }
                        activity.mCustomerAdapterTop.notifyDataSetChanged()
                    }
                }
            } else {
                if (Utils.isNull(activity.id)) {
                    activity.clearData()
                    activity.dispatchCustomerLastRecord(id)
                }
                activity.mCustomerAdapterTop.notifyDataSetChanged()
            }

            // Written after the branch, so the next pick is compared against this id at the check
            // above.
            activity.findViewById<TextView>(R.id.textview_customer_name).text = (name)
            activity.findViewById<TextView>(R.id.textview_customer_name).tag = (id)
            activity.findViewById<TextView>(R.id.textview_start_point).text = (mAreaBean.customerAddressName)
            activity.findViewById<TextView>(R.id.textview_start_point).tag = (mAreaBean.customerAddress)
        }
    }
}
