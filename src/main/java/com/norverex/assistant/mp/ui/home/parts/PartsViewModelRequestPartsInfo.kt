package com.norverex.assistant.mp.ui.home.parts

/**
 * 请求配件初始化
 */
suspend fun PartsViewModel.requestPartsInfo(id:String) =
repository.getPartsInforMationDetail(id)
