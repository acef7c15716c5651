/*
 * Opens the customer selection dialog for the customer name view, unless activity.fastClick(1)
 * returns false; CustomerNameCallBack receives the pick.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.cache.CacheDataUtils

internal class CustomerNameClickListener(val activity: BusinessDispatchInsertActivityNew): View.OnClickListener{
    override fun onClick(it: View?) {
        if (!activity.fastClick(1)) {
            return
        }

        CacheDataUtils.selectCzDialog("customerNameSelectHasContract", "StringAndCust2", activity.findViewById<TextView>(R.id.textview_customer_name),
                activity, 1, "1", CustomerNameCallBack(this))
    }
}
