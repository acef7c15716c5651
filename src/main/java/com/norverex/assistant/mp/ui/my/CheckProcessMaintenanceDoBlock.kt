/*
 * Posts a Record49, serialized by Gson into a UTF-8 JSON body, through the repository's
 * checkProcessMaintenanceDo call, then hands the response to the data block and the error block.
 */
package com.norverex.assistant.mp.ui.my

import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.Record49
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

class CheckProcessMaintenanceDoBlock(
    val record: Record49,
    val viewModel: MyFragViewModel
) {
    suspend operator fun invoke() {
        val releaseInfo = Gson().toJson(record)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            releaseInfo
        )
        // Only the request runs on the IO dispatcher; once withContext returns, executeResponse
        // and both handlers run back in the caller's context.
        val response = withContext(Dispatchers.IO) {
            CheckProcessMaintenanceDoRequestBlock(viewModel,requestBody)()
        }
        executeResponse(response,
            { CheckProcessMaintenanceDoData(viewModel,response)() },
            { CheckProcessMaintenanceDoError(viewModel,response)() })
    }
}
