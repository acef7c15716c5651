/*
 * Publishes the data of a sign-save response, possibly null, through the view model's mInsert.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun applySignSaveSuccess(model: SecurityViewModel, resultDetails: LuYunResponse<Any?>) {
    model.mInsert.value = resultDetails.data
}
