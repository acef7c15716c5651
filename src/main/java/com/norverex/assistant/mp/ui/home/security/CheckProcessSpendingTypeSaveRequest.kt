/*
 * Sends a new spending type by converting the string parameters with the view model's
 * mapToRequestBody2 and posting the result through the repository's save call.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessSpendingTypeSaveRequest(private val model: SecurityViewModel, private val params: HashMap<String, String>) {

    /**
     * The conversion runs on each invoke, so any change made to the params map before invoking is
     * included in the body.
     */
    suspend operator fun invoke(): LuYunResponse<Any> = model.repository.checkProcessSpendingTypeSave(model.mapToRequestBody2(params))
}
