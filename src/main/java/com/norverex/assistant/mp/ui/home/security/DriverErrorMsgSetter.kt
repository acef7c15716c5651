/*
 * Copies a driver response's error_description into the view model's errMsg holder.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.setDriverErrorMsg(finallyResponse: LuYunResponse<*>) {
    errMsg.value = finallyResponse.error_description
}
