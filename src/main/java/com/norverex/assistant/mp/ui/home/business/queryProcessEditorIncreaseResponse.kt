package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.CurrentAct
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 流程增量编辑
 * @param viewModel BusinessViewModel
 * @param category String
 * @param instanceId String
 * @return LuYunResponse<CurrentAct>
 */
internal suspend fun queryProcessEditorIncreaseResponse(
    viewModel: BusinessViewModel,
    category: String,
    instanceId: String
): LuYunResponse<CurrentAct> = viewModel.repository.queryProcessEditorIncrease(
    category,
    instanceId
)
