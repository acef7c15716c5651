package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Queries the details for the instance id of the editor response.
 * @param viewModel BusinessViewModel
 * @param customResponse LuYunResponse<ProcessEditorData>
 * @return LuYunResponse<KcpdDetailsBean>
 */
internal suspend fun queryKcpdDetails(
    viewModel: BusinessViewModel,
    customResponse: LuYunResponse<ProcessEditorData>
): LuYunResponse<KcpdDetailsBean> = viewModel.repository.queryDetails(customResponse.data.instanceId)
