/*
 * Inserts a new blank row into the dregs customer list directly below the row whose add button was
 * tapped.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.data.datas.OtherCustomer

internal class DregsAddRowClickListener(
    private val dregs: BusinessDispatchInsertActivityNew.MyAdapterOtherCustomerDregs,
    private val helper: BaseViewHolder,
    private val item: OtherCustomer
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // layoutPosition + 1 puts the new row just below the clicked one; for example, clicking
        // row 2 inserts at index 3. The new row copies only customerType and always starts with
        // expenseType "4".
        dregs.data.add(
            helper.layoutPosition + 1,
            OtherCustomer(
                customerType = item.customerType,
                expenseType = "4"
            )
        )
        dregs.notifyDataSetChanged()
    }
}
