/*
 * Inserts a new row into the other-customer list directly below the clicked one.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.data.datas.OtherCustomer

internal class OtherAddRowClickListener(
    private val other: BusinessDispatchInsertActivityNew.MyAdapterOtherCustomerOther,
    private val activity: BusinessDispatchInsertActivityNew,
    private val helper: BaseViewHolder,
    private val item: OtherCustomer
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // While the activity's isc flag is false, the click does nothing.
        if (!activity.isc) {
            return
        }
        // The new row copies customerType and starts with expenseType "1"; for example, clicking
        // row 0 inserts at index 1.
        other.data.add(
            helper.layoutPosition + 1,
            OtherCustomer(
                customerType = item.customerType,
                expenseType = "1"
            )
        )
        other.notifyDataSetChanged()
    }
}
