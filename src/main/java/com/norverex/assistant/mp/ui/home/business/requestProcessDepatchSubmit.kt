package com.norverex.assistant.mp.ui.home.business

/**
 *  提交停开操作流程信息
 */
suspend fun BusinessViewModel.requestProcessDepatchSubmit(map: HashMap<String, Any>) =
    repository.checkProcessDepatchSubmit(mapToRequestBody2(map))
