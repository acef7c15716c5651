/*
 * Copies error_description into errMsg; the out Any type accepts a response with any non-null data
 * type.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.showCheckProcessBadgeError(finallyResponse: LuYunResponse<out Any>) {
    errMsg.value = finallyResponse.error_description
}
