/*
 * Forwards a prepared request body to the view model repository's checkProcessMaintenanceDo and
 * returns its response unchanged.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

class CheckProcessMaintenanceDoRequestBlock(
    val viewModel: MyFragViewModel,
    val requestBody: RequestBody
) {
    suspend operator fun invoke(): LuYunResponse<Any> {
        return viewModel.repository.checkProcessMaintenanceDo(requestBody)
    }
}
