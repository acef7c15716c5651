/*
 * Applies a place picked from the list built by OtherPlacesClickListener. The address name and
 * address fill the location view, and any price is written into the price field. The activity then
 * loads expense customers for the id passed in. Only the three-argument callback does work.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import java.math.BigDecimal

class OtherPlaceSelectCallBack internal constructor(private val listener: OtherPlacesClickListener) : SelectDialogUtilsKotlin.DialogMsgCallBack{
    override fun onItemClick(name: String?, id: String?, obj: Any?) {
        val op = obj as OtherPlaces
        val tv = listener.activity.findViewById<TextView>(R.id.tv_other_customer_location)
        tv.text = op.otherAddressName
        tv.tag = op.otherAddress
        op.price?.let {
            listener.activity.findViewById<EditText>(R.id.et_price).setText(Utils.doubleFun2BigDecimal(BigDecimal(it.toDouble())))
        }
        listener.activity.dispatchVehicleExpenseCustomers(id)
    }

    override fun onItemClick(name: String?, id: String?) {
    }
}
