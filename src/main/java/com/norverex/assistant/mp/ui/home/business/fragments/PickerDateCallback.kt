/*
 * Reloads the fragment's data through initData whenever the picker reports a new period; the date
 * string passed in is ignored.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import com.norverex.assistant.mp.ui.base.BaseFragment

//时间段改变的回调
class PickerDateCallback(private val thZ: BusinessDispatchStatsFragment1) :BaseFragment.PickerListener{

    override fun OnReault(date: String) {
        thZ.initData()
    }

}
