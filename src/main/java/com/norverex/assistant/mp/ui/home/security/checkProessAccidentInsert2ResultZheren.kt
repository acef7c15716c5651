package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Reads the key at index 1 of mapParamValues; the cast throws unless that entry is a String.
 */
suspend fun checkProessAccidentInsert2ResultZheren(securityViewModel: SecurityViewModel): LuYunResponse<List<Dictionary>> {
    return securityViewModel.repository.dictionaryMap(SecurityViewModel.mapParamValues[1])
}
