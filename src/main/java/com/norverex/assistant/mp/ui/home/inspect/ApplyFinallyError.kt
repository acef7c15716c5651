/*
 * Copies the final response's error description into errMsg; its Any-typed data payload is never
 * read.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

// part of InspectViewModel.checkProess
internal suspend fun InspectViewModel.applyFinallyError(finallyResponse: LuYunResponse<Any>) {
    errMsg.value = finallyResponse.error_description
}
