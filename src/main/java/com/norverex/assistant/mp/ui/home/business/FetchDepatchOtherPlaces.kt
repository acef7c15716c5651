/*
 * Runs the repository's other-places lookup for a contract on the IO dispatcher, suspending the
 * caller until the response returns, so the call stays off the calling thread.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.OtherPlaces
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BusinessViewModel.fetchDepatchOtherPlaces(contractId: String): LuYunResponse<List<OtherPlaces>> {
    return withContext(Dispatchers.IO) {
        repository.checkDepatchOtherPlaces(contractId)
    }
}
