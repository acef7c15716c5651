/*
 * Fetches dictionary entries for element 1 of mapParamValues2, so that list needs at least two
 * elements; the Liexing variant reads element 0.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.checkProessTrainingInsertResultLeibie(): LuYunResponse<List<Dictionary>> {
    return repository.dictionaryMap(SecurityViewModel.mapParamValues2[1])
}
