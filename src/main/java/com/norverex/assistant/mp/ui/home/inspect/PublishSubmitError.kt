/*
 * Copies a submit response's error_description into errMsg, the field publishFlowError also
 * writes.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun InspectViewModel.publishSubmitError(finallyResponse: LuYunResponse<Any>) {
    errMsg.value = finallyResponse.error_description
}
