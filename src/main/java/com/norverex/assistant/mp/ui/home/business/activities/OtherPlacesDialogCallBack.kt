/*
 * Handles a pick of an OtherPlaces entry by showing its address name on the location view and
 * keeping the address in that view's tag. It fills the price field when a price is set, then calls
 * the activity's dispatchVehicleExpenseCustomers with the chosen id.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.widget.EditText
import android.widget.TextView

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin

class OtherPlacesDialogCallBack(private val activity: BusinessDispatchInsertActivity) :
        SelectDialogUtilsKotlin.DialogMsgCallBack {
    override fun onItemClick(name: String?, id: String?) {}
    override fun onItemClick(name: String?, id: String?, obj: Any?) {
        val item = obj as OtherPlaces
        activity.findViewById<TextView>(R.id.tv_other_customer_location).text = item.otherAddressName
        activity.findViewById<TextView>(R.id.tv_other_customer_location).tag = item.otherAddress
        val price = item.price
        // A null price leaves whatever is already in the price field.
        if (price != null) activity.findViewById<EditText>(R.id.et_price).setText(NumUtils.getLongString(price.toDouble()))

        activity.dispatchVehicleExpenseCustomers(id)
    }

}
