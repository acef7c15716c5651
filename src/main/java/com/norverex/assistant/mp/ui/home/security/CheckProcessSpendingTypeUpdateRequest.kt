/*
 * Sends an edited spending type by turning the params map into a request body with
 * mapToRequestBody2 and passing that body to the repository's update call.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessSpendingTypeUpdateRequest(private val model: SecurityViewModel, private val params: HashMap<String, String>) {

    /**
     * The body is built the same way as in the save request; only the repository method differs.
     */
    suspend operator fun invoke(): LuYunResponse<Any> = model.repository.checkProcessSpendingTypeUpdate(model.mapToRequestBody2(params))
}
