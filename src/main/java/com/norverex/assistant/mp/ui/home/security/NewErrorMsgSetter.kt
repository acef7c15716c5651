/*
 * Copies an Any-typed response's error_description into errMsg, as setDriverErrorMsg does.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.setNewErrorMsg(finallyResponse: LuYunResponse<Any>) {
    errMsg.value = finallyResponse.error_description
}
