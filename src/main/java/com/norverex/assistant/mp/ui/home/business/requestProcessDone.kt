package com.norverex.assistant.mp.ui.home.business

/**
 *  请求已办信息
 */
suspend fun BusinessViewModel.requestProcessDone(
    category: String,
    appQueryStr: String,
    page: Int,
    size: Int
) = repository.checkProcessDone(category, appQueryStr, page, size)
