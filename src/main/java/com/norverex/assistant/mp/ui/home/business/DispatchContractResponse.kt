package com.norverex.assistant.mp.ui.home.business

/**
 * 调度根据customID 查询合同
 * @param customId String?
 * @return LuYunResponse<List<DispatchContractDetail>>
 */
suspend fun BusinessViewModel.queryDispatchContractResponse(customId: String?) =
    repository.queryDispatchContontactDetail(customId)
