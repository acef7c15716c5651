/*
 * Runs the load-remember lookup on the IO dispatcher, then pairs the dispatch vehicle id with the
 * returned text and routes the response through executeResponse.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BusinessViewModel.hasLoadRememberRequest(depatchVehicleId: String, vehicleId: String) =
        withContext(Dispatchers.IO) {
            repository.hasLoadRemember(depatchVehicleId, vehicleId)
        }.let {
            // This is built before executeResponse runs, so it is built on error too; null data
            // becomes "".
            val data = BusinessViewModel.LoadRememberData(depatchVehicleId, it.data as String? ?: "")
            executeResponse(it,
                    { applyHasLoadRemember(data) }, { applyHasLoadRememberError(it) })
        }
