package com.norverex.assistant.mp.ui.home.security

// 对方类别
suspend fun SecurityViewModel.fetchPartyTypeDictionary() =
    repository.dictionaryMap(SecurityViewModel.mapParamValues[4])
