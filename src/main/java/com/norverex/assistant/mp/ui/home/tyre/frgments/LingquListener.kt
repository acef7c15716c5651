/*
 * Handles a menu-data lookup result for TyreMainFragment by revealing either textview_lingqu or
 * the tv_tyre_driver row, chosen by vehicleId, and then labelling textview_lingqu.
 */
package com.norverex.assistant.mp.ui.home.tyre.frgments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

class LingquListener(private val fragment: TyreMainFragment) : CacheDataUtilsKotlin.GetMenuDataHaveListener {

    override fun OnReault(have: Boolean, name: String?) {
        // At most one view is shown because the two conditions are exclusive. A false have leaves
        // both views untouched rather than hiding them.
        if (have && Utils.isNullAndT(fragment.vehicleId) ) {
            fragment.view!!.findViewById<TextView>(R.id.textview_lingqu).visibility =
                View.VISIBLE
        }
        if (have && !Utils.isNullAndT(fragment.vehicleId)){
            fragment.view!!.findViewById<LinearLayout>(R.id.tv_tyre_driver).visibility =
                View.VISIBLE
        }
        fragment.view!!.findViewById<TextView>(R.id.textview_lingqu).text = name
    }

}
