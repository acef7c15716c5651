/*
 * Two ways to route a back-and-return response's error description into the view model's errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BackAndReturnData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class QueryBakAndReturnError(
    private val model: BusinessViewModel,
    private val customResponse: LuYunResponse<List<BackAndReturnData>>
) {
    operator fun invoke() {
        model.errMsg.value = customResponse.error_description
    }
}

/**
 * Extension form: takes an untyped response and needs no wrapper instance.
 */
internal fun BusinessViewModel.querybakAndReturnError(response: LuYunResponse<Any?>) {
    errMsg.value = response.error_description
}
