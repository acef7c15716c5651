/*
 * Hands a date picked for SecuritySafetyStatsFragment back to it. In quarter mode (dateType 2) the
 * date becomes dateType2Time, and the label's text and tag are rebuilt from it through Utils. In
 * every mode initData then reloads.
 */
package com.norverex.assistant.mp.ui.home.security.fragments

import android.widget.TextView

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.util.Utils

class DateTypePickerListener(private val fragment: SecuritySafetyStatsFragment) : BaseFragment.PickerListener {
    override fun OnReault(date: String) {
        if (fragment.dateType == 2) {
            fragment.dateType2Time = date
            fragment.requireView().findViewById<TextView>(R.id.textview_date).text =
                Utils.getYearQuarter(fragment.dateType2Time)
            fragment.requireView().findViewById<TextView>(R.id.textview_date).tag =
                Utils.getYearQuarterValue(fragment.dateType2Time)
        }
        fragment.initData()
    }

}
