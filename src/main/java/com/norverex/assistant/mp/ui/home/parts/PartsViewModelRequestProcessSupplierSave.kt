package com.norverex.assistant.mp.ui.home.parts

/**
 * 请求提交
 */

suspend fun PartsViewModel.requestProcessSupplierSave(map: HashMap<String, Any>) =
    repository.checkProcessSupplierSave(mapToRequestBody2(map))
