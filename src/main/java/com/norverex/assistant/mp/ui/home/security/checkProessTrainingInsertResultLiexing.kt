/*
 * Fetches dictionary entries for element 0 of mapParamValues2; the Leibie variant uses element 1
 * of the same list.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.checkProessTrainingInsertResultLiexing(): LuYunResponse<List<Dictionary>> {
    return repository.dictionaryMap(SecurityViewModel.mapParamValues2[0])
}
