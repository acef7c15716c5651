/*
 * Passes the caller's parameter map straight to the repository's checkProcess and returns its
 * untyped response unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkProess1ResultCall(param: Map<String, Any?>): LuYunResponse<Any> {
    return repository.checkProcess(param)
}
