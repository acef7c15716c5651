/*
 * Error branch for the single-item fetch; puts the response's error_description into the shared
 * errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 错误
 */
internal fun MyFragViewModel.checkFuelItemError(  response: LuYunResponse<FuelFrequencyBean>) {
    errMsg.value = response.error_description
}
