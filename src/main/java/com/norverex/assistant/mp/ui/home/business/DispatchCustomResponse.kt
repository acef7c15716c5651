package com.norverex.assistant.mp.ui.home.business

/**
 * 调度客户信息
 * @return LuYunResponse<List<DispatchCustomDetail>>
 */
suspend fun BusinessViewModel.queryDispatchCustomResponse() =
    repository.queryDispatchCustom()
