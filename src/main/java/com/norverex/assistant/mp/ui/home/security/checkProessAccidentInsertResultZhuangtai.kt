package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProessAccidentInsertResultZhuangtai(securityViewModel: SecurityViewModel): LuYunResponse<List<Dictionary>> {
    // The response is passed back unchanged.
    return securityViewModel.repository.dictionaryMap(SecurityViewModel.mapParamValues[2])
}
