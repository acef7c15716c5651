/*
 * Puts a parts response's error description into errMsg, leaving mPartsMainData unchanged.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.PartsMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun FuelViewModel.setPartsMainNewError(result: LuYunResponse<PartsMainData>) {
    errMsg.value = result.error_description
}
