/*
 * Writes the error_description of a DepatchVehicleTask list response into errMsg. The list itself
 * is ignored, so mListDepatchVehicleTask keeps its current value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.taskError(finallyResponse: LuYunResponse<List<DepatchVehicleTask>>) {
    errMsg.value = finallyResponse.error_description
}
