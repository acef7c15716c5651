/*
 * Fetches a Dictionary list from the repository, keyed by the second entry of mapParamValues.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProessAccidentInsertResultZheren(finallyResponse: SecurityViewModel): LuYunResponse<List<Dictionary>> {
    // Index 1 here, while the Liexing lookup reads index 0 of the same class-level mapParamValues.
    val dData = SecurityViewModel.mapParamValues[1]
    return finallyResponse.repository.dictionaryMap(dData)
}
