package com.norverex.assistant.mp.ui.home.business

/**
 * 调度管理项目
 * @return LuYunResponse<List<DispatchProjectProDetail>>
 */
suspend fun BusinessViewModel.queryDispatchProjectProResponse() =
    repository.queryDispatchProjectPro()
