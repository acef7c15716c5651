/*
 * Starts a coroutine that runs fetchQuerybakAndReturn on the IO dispatcher, then passes the
 * response to executeResponse with an update and an error handler.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun BusinessViewModel.runQuerybakAndReturn(
    customerId: String?,
    contractId: String?,
    time: String,
    deptId: String,
    vehicleId: String
) {
    // The contract filter is only sent when no customer is given
    val mcontractId: String? = if (customerId != null) null else contractId
    launch {
        val response = withContext(Dispatchers.IO) {
            fetchQuerybakAndReturn(time, deptId, vehicleId, customerId, mcontractId)
        }
        // Each handler builds its object from this view model and the response and invokes it at
        // once.
        executeResponse(
            response,
            { QueryBakAndReturnUpdate(this@runQuerybakAndReturn, response)() },
            { QueryBakAndReturnError(this@runQuerybakAndReturn, response)() }
        )
    }
}
