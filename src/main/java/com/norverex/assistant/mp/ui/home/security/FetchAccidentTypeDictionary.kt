package com.norverex.assistant.mp.ui.home.security

// 事故类别
suspend fun SecurityViewModel.fetchAccidentTypeDictionary() =
    repository.dictionaryMap(SecurityViewModel.mapParamValues[3])
