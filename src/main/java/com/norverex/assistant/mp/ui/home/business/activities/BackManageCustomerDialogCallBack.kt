/*
 * Handles a pick from a selection dialog by copying the chosen customer's name and id, plus
 * address and contact details, into the row's loadCustomer, then redrawing the whole adapter list.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.datas.CustomMainType
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin

internal class BackManageCustomerDialogCallBack(
    private val item: BusinessBackStatsData,
    private val adapter: BusinessDispatchBackManageActivityNew.MyAdapter2
) :
    SelectDialogUtilsKotlin.DialogMsgCallBack {
    override fun onItemClick(name: String?, id: String?) {}
    /**
     * The third argument must be a CustomMainType, or the cast throws, and loadCustomer must be
     * non-null; isDepatchCustomer is always reset to false.
     */
    override fun onItemClick(name: String?, id: String?, any: Any?) {
        val item1 = any as CustomMainType
        item.loadCustomer!!.customerName = name
        item.loadCustomer!!.customerId = id
        item.loadCustomer!!.addressName = item1.customerAddressName
        item.loadCustomer!!.address = item1.customerAddress
        item.loadCustomer!!.contacts = item1.contacts
        item.loadCustomer!!.contactsPhone = item1.contactsPhone
        item.loadCustomer!!.isDepatchCustomer = false
        adapter.notifyDataSetChanged()
    }

}
