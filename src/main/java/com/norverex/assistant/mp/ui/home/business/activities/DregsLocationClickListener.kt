/*
 * Opens the location picker for a dregs row, seeding it with the row's current address and address
 * name.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.view.View
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.util.ActivityUtils

internal class DregsLocationClickListener(
    private val dregs: BusinessDispatchInsertActivityNew.MyAdapterOtherCustomerDregs,
    private val activity: BusinessDispatchInsertActivityNew,
    private val item: OtherCustomer,
    private val contextActivity: Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The row is stored on the activity before the picker is launched, and request code 204 is
        // passed to the picker.
        activity.resultItem = item
        ActivityUtils.startSelectLocationActivity(
            contextActivity,
            "1", item.customerAddress, item.customerAddressName, 204
        )
    }

}
