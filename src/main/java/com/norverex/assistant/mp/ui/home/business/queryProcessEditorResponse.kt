package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 流程编辑
 * @param viewModel BusinessViewModel
 * @param category String
 * @param instanceId String
 * @return LuYunResponse<ProcessEditorData>
 */
internal suspend fun queryProcessEditorResponse(
    viewModel: BusinessViewModel,
    category: String,
    instanceId: String
): LuYunResponse<ProcessEditorData> =
    viewModel.repository.queryProcessEditor(
        category,
        instanceId
    )
