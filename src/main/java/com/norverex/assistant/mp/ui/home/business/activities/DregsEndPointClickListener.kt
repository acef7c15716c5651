/*
 * Starts a location lookup for the end point of one dregs row when it is tapped, handing the
 * activity the row and the TextView to fill.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.OtherCustomer

internal class DregsEndPointClickListener(
    private val dregs: BusinessDispatchInsertActivityNew.MyAdapterOtherCustomerDregs,
    private val activity: BusinessDispatchInsertActivityNew,
    private val item: OtherCustomer,
    private val helper: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.run {
            // Both fields are set before getThisLocation is called, so they already hold this row
            // when the lookup starts.
            isAdapterLocation = true
            resultItem = item
            getThisLocation(helper.getView<TextView>(R.id.textview_end_point))
        }
    }
}
