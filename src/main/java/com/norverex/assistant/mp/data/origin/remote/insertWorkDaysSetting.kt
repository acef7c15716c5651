/*
 * Passes id, tenantId and days, in that order, to the shared service API's matching call and
 * returns its response untouched.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun insertWorkDaysSetting(id: String,tenantId: String,days: String): LuYunResponse<*> =
    MyFragRetrofitClient.serviceApi.insertWorkDaysSetting(id, tenantId,days)
