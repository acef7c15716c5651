/*
 * Returns the repository's checkProcessTrainStop response for an id unchanged, and writes nothing
 * to the view model.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTrainStopResult(
    securityViewModel: SecurityViewModel,
    id: String
): LuYunResponse<Any?> {
    return securityViewModel.repository.checkProcessTrainStop(id)
}
