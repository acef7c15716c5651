/*
 * Assigns the response's list of DepatchVehicleTask to mListDepatchVehicleTask, replacing whatever
 * list it held before.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.taskData(customResponse : LuYunResponse<List<DepatchVehicleTask>>) {
    mListDepatchVehicleTask.value = customResponse.data
}
