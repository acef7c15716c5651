/*
 * Sends the remove call for a single id through the repository and returns its response unchanged.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.checkProcessTrainRemoveRequest(id: String): LuYunResponse<out Any?> {

    return repository.checkProcessTrainRemove(id)
}
