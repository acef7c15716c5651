/*
 * Reloads the fragment's data after each date pick; the picked string is ignored, and initData
 * runs every time.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import com.norverex.assistant.mp.ui.base.BaseFragment

/**
 * 日期选择的回调事件
 */
class InitViewPickerListener(private val fragment: BusinessReceiptStatsFragmentNew1) :
    BaseFragment.PickerListener {

    override fun OnReault(date: String) {
        fragment.initData()
    }

}
