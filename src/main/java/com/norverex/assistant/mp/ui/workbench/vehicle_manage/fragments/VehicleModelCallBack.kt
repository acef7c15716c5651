/*
 * Fills the et_xh text view from a cache-data dialog pick and stores the catena code and name on
 * the fragment. Once _pp also holds text, it asks the view model to check the combination.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtils

internal class VehicleModelCallBack(private val fragment: VehicleInformationFragment) : CacheDataUtils.DialogMsgCallBack1 {
    override fun onItemClick(name: String, s: String, catenaCode1: String, catenaName1: String) {
        val etXh = fragment.view!!.findViewById<TextView>(R.id.et_xh)
        etXh.text = name
        etXh.tag = s
        fragment.catenaCode = catenaCode1
        fragment.catenaName = catenaName1

        // et_xh was just set, so the check depends on _pp already holding text.
        val ppText = fragment.view!!.findViewById<TextView>(R.id._pp).text.toString()
        val xhText = fragment.view!!.findViewById<TextView>(R.id.et_xh).text.toString()
        if (!Utils.isNullAndT(ppText) && !Utils.isNullAndT(xhText)) {
            val map = HashMap<String, String>()
            // Brand "X" and model "Y" give "X牌Y".
            map["typeBrandXCode"] = "${ppText}牌$xhText"
            fragment.mViewModel.checkModle(map)
        }
    }

    /**
     * The second item callback ignores its pick.
     */
    override fun onItemClick1(name: String, s: String, catenaCode: String, catenaName: String) {}
}
