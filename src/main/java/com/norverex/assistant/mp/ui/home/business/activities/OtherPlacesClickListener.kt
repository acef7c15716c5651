/*
 * On click, wraps each OtherPlaces entry in a DictData with its customer name, customer id and the
 * entry itself, and opens a selection dialog over that list; OtherPlaceSelectCallBack applies the
 * choice.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin

internal class OtherPlacesClickListener(val activity: BusinessDispatchInsertActivityNew, private val data : MutableList<OtherPlaces>) : View.OnClickListener{
    override fun onClick(v: View) {
        val list = mutableListOf<DictData>()
        for (op in data) {
            // The !! operators throw if any entry lacks a customer name or id.
            list.add(DictData(op.customerName!!, op.customerId!!, op))
        }

        SelectDialogUtilsKotlin.selectCzDialog(
            null,
            activity.findViewById<TextView>(R.id.tv_other_customer), activity, 1, list,
            OtherPlaceSelectCallBack(this)  )
    }
}
