/*
 * Fetches a Dictionary list from the repository, keyed by the first entry of mapParamValues.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProessAccidentInsertResultLiexing(finallyResponse: SecurityViewModel): LuYunResponse<List<Dictionary>> {
    // mapParamValues is read through the class name, not the passed instance, so every caller
    // shares the same entries.
    val str = SecurityViewModel.mapParamValues[0]
    return finallyResponse.repository.dictionaryMap(str)
}
