/*
 * Loads the process flow data for one process instance from the view model's inspection repository
 * and returns its LuYunResponse to the suspending caller.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessLiuFetch(viewModel: FuelViewModel, processInstanceId: String) {
    private val viewModel = viewModel
    private val processInstanceId = processInstanceId
    suspend fun invoke(): LuYunResponse<InspectLiuchengData2> {
        return viewModel.repositoryInspect.checkProcessDetailsLiu2(processInstanceId)
    }
}
