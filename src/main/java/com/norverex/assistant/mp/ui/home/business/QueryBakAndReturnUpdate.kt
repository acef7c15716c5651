/*
 * Publishes the data list of a back-and-return query response through the view model's
 * mListBackAndReturnData on invoke.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BackAndReturnData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class QueryBakAndReturnUpdate(
    private val model: BusinessViewModel,
    private val customResponse: LuYunResponse<List<BackAndReturnData>>
) {
    operator fun invoke() {
        model.mListBackAndReturnData.value = customResponse.data
    }
}
