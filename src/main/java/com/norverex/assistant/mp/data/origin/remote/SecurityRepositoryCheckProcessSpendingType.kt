/*
 * Loads the list of SpendingTypeData entries with no arguments, suspending until the shared
 * service API call returns its response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessSpendingTypeRequest():LuYunResponse<MutableList<SpendingTypeData>>{
    return SecurityRetrofitClient.serviceApi.checkProcessSpendingType()
}
