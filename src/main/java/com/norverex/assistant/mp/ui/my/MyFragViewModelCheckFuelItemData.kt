/*
 * Publishes the data of a single fuel-frequency item response through mFuelFrequencyItemBean and
 * leaves errors to checkFuelItemError.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 数据
 */
internal fun MyFragViewModel.checkFuelItemData(  response: LuYunResponse<FuelFrequencyBean>) {
   mFuelFrequencyItemBean.value = response.data
}
