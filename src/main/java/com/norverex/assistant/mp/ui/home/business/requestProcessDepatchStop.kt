package com.norverex.assistant.mp.ui.home.business

/**
 *  请求停开操作
 */
suspend fun BusinessViewModel.requestProcessDepatchStop(id: String) =
    repository.checkProcessDepatchStop(id)
