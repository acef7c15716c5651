/*
 * Stores the customer picked in the dialog opened by CustomerNameClickListener, id as tag and name
 * as text, then has the view model query that customer's contracts.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.cache.CacheDataUtils

internal class CustomerNameCallBack(val listener: CustomerNameClickListener) : CacheDataUtils.DialogMsgCallBack {
    override fun onItemClick(name: String?, id: String) {
        val textview = listener.activity.findViewById<TextView>(R.id.textview_customer_name)
        textview.tag = id
        textview.text = name
        listener.activity.mViewModel.queryWorkContract(true, id)
    }
}
