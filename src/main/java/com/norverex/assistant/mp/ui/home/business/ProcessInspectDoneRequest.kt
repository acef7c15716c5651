/*
 * Requests one page of the done inspection list from repositoryInspect.checkProcessDone,
 * forwarding appQueryStr, page and size as given and returning its response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ProcessInspectDoneRequest(
    private val viewModel: BusinessViewModel,
    private val appQueryStr: String,
    private val page: Int,
    private val size: Int
) {
    suspend fun request(): LuYunResponse<InspectToDoBeanData> =
        viewModel.repositoryInspect.checkProcessDone(appQueryStr, page, size)
}
