/*
 * Fills the vehicle information fragment's _pp text view with the item picked in a cache-data
 * dialog.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.cache.CacheDataUtils

internal class BrandCallBack(private val fragment: VehicleInformationFragment) : CacheDataUtils.DialogMsgCallBack {
    override fun onItemClick(name: String, s: String) {
        val ppTextView = fragment.view!!.findViewById<TextView>(R.id._pp)
        ppTextView.text = name
        // The name becomes the visible text and s goes to the tag, and VehicleModelCallBack later
        // reads only the text.
        ppTextView.tag = s
    }
}
