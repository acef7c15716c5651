/*
 * Copies a response's error_description into errMsg and leaves its data unused.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkProess1SetErrorCall(finallyResponse: LuYunResponse<Any>) {
    errMsg.value = finallyResponse.error_description
}
