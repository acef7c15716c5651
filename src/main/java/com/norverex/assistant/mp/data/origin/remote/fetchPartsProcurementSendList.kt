/*
 * Requests the given page of the send procurement list, always passing a fixed 20 after page.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient

suspend fun fetchPartsProcurementSendList(page: Int) =
    PartsRetrofitClient.serviceApi.getPartsProcurementSendList(page, 20)
