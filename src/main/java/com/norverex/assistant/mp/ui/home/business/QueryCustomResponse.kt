/*
 * Suspend extension that passes category and instance id to the repository's process-detail query
 * and returns that response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.queryCustomResponse(
    category: String,
    instanceId: String
): LuYunResponse<ProcessEditorData> {
    return repository.queryProcessDetail(category, instanceId)
}
