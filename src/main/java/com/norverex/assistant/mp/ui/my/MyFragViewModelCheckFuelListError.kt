/*
 * Error branch for the list fetch; writes error_description to errMsg, which the other error
 * handlers also write.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 错误
 */
internal fun MyFragViewModel.checkFuelListError(  response: LuYunResponse<List<FuelFrequencyBean>>) {
    errMsg.value = response.error_description
}
