/*
 * Suspend extension on BusinessViewModel that chains two lookups: it takes the instance id from a
 * process-detail response's data and asks the repository for that instance's details.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.queryCustomKcpdDetails(
    customResponse: LuYunResponse<ProcessEditorData>
): LuYunResponse<KcpdDetailsBean> {
    val instanceId = customResponse.data.instanceId
    val queryDetails = repository.queryDetails(instanceId)
    // The repository's response is passed back unchanged, with no checks on it here.
    return queryDetails
}
