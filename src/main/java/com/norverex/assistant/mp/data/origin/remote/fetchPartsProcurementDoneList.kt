/*
 * Requests the given page of the done procurement list, always passing a fixed 20 after page.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient

suspend fun fetchPartsProcurementDoneList(page: Int) =
    PartsRetrofitClient.serviceApi.getPartsProcurementDoneList(page, 20)
