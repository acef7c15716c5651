/*
 * Stores the untyped data of an item-status response in mFuelFrequencyStatusBean.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 数据
 */
internal fun MyFragViewModel.checkFuelStatusData(  response: LuYunResponse<Any>) {
    mFuelFrequencyStatusBean.value = response.data
}
