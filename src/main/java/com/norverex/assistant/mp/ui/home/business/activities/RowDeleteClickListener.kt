/*
 * Deletes a row of the other-customer list when tapped, only while the activity's isc flag is
 * true. Rows after the first are removed from the adapter's data. Row 0 is kept, and its customer,
 * address and price fields are cleared instead, so this listener never removes the first row.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.data.datas.OtherCustomer

internal class RowDeleteClickListener (private val adapter: BusinessDispatchInsertActivityNew.MyAdapterOtherCustomerOther, private val helper: BaseViewHolder, private val item: OtherCustomer): View.OnClickListener{
    override fun onClick(v: View?) {
        val activity = helper.itemView.context as BusinessDispatchInsertActivityNew
        if (!activity.isc) {
            return
        }
        if (helper.layoutPosition != 0) {
            adapter.data.removeAt(helper.layoutPosition)
            adapter.notifyDataSetChanged()
        } else {
            item.customerName = ""
            item.customerId =""
            item.customerAddress =""
            item.customerAddressName =""
            item.price =null
            adapter.notifyDataSetChanged()
        }
    }

}
