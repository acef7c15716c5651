package com.norverex.assistant.mp.ui.home.security

// 字典状态类别
suspend fun SecurityViewModel.fetchStatusDictionary() =
    repository.dictionaryMap(SecurityViewModel.mapParamValues[2])
