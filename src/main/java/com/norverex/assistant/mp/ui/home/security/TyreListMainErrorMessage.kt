/*
 * Publishes the error_description of a response of any data type through the view model's errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun updateTyreListMainError(model: SecurityViewModel, finallyResponse: LuYunResponse<out Any?>) {
    model.errMsg.value = finallyResponse.error_description
}
