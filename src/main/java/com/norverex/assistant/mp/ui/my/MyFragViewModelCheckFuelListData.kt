/*
 * Publishes the whole fuel-frequency list from a response through mFuelFrequencyBean, which is
 * separate from the single-item holder.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 数据
 */
internal fun MyFragViewModel.checkFuelListData(  response: LuYunResponse<List<FuelFrequencyBean>>) {
   mFuelFrequencyBean.value = response.data
}
