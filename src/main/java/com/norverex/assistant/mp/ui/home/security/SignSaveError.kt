/*
 * Publishes the error_description of a sign-save response through the view model's errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun applySignSaveError(model: SecurityViewModel, resultDetails: LuYunResponse<Any?>) {
    model.errMsg.value = resultDetails.error_description
}
