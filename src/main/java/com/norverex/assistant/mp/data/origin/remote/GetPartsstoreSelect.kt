/*
 * Requests the list of StoreInfo entries from the parts service with no arguments, returning the
 * response as received.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient
import com.norverex.assistant.mp.data.datas.StoreInfo
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun getPartsstoreSelect() : LuYunResponse<MutableList<StoreInfo>> {
    return PartsRetrofitClient.serviceApi.getPartsstoreSelect()
}
