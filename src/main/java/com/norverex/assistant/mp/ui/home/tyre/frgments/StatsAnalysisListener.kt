/*
 * Handles a menu-data lookup result for TyreMainFragment by showing textview_stats_analysis when
 * the entry exists and setting its text.
 */
package com.norverex.assistant.mp.ui.home.tyre.frgments

import android.view.View
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

class StatsAnalysisListener(private val fragment: TyreMainFragment) : CacheDataUtilsKotlin.GetMenuDataHaveListener {
    override fun OnReault(have: Boolean, name: String?) {
        if (have) {
            fragment.view!!.findViewById<TextView>(R.id.textview_stats_analysis)
                .visibility = View.VISIBLE
        }
        // The text is set even when have is false, so a null name leaves the label empty.
        fragment.view!!.findViewById<TextView>(R.id.textview_stats_analysis).text = name
    }

}
