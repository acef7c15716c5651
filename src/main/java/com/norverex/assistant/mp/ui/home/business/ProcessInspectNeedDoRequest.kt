/*
 * Requests one page of the need-do inspection list from repositoryInspect.checkProcessNeedDo,
 * forwarding appQueryStr, page and size as given and returning its response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ProcessInspectNeedDoRequest(
    private val viewModel: BusinessViewModel,
    private val appQueryStr: String,
    private val page: Int,
    private val size: Int
) {
    suspend fun request(): LuYunResponse<InspectToDoBeanData> =
        viewModel.repositoryInspect.checkProcessNeedDo(appQueryStr, page, size)
}
