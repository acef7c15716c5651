/*
 * Deletes a dregs row when its remove button is tapped, except the first row, which is cleared
 * instead.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.data.datas.OtherCustomer

internal class DregsRemoveRowClickListener(
    private val dregs: BusinessDispatchInsertActivityNew.MyAdapterOtherCustomerDregs,
    private val helper: BaseViewHolder,
    private val item: OtherCustomer
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // This listener never removes row 0. Instead, that row's customer and address fields
        // become empty strings and its price becomes null.
        if (helper.layoutPosition != 0) {
            dregs.data.removeAt(helper.layoutPosition)
            dregs.notifyDataSetChanged()
        } else {
            item.customerName = ""
            item.customerId = ""
            item.customerAddress = ""
            item.customerAddressName = ""
            item.price = null
            dregs.notifyDataSetChanged()
        }
    }
}
