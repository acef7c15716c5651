/*
 * Copies the error_description of an untyped response into errMsg, replacing the previous message.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkProessCJSYSetErrorCall(finallyResponse: LuYunResponse<Any>) {
    errMsg.value = finallyResponse.error_description
}
