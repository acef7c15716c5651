/*
 * Suspending BusinessViewModel extension that forwards query, page and size to
 * repositoryInspect.checkProcessSend and returns that response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.fetchInspectSend(appQueryStr: String, page: Int, size: Int): LuYunResponse<InspectToDoBeanData> {
    return repositoryInspect.checkProcessSend(appQueryStr,page,size)
}
