/*
 * Wraps the user-list request in a single suspend function that hands back the service's
 * LuYunResponse unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.DataUserList
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkUserListCall(): LuYunResponse<DataUserList> {
    return TyreRetrofitClient.serviceApi.checkUserList()
}
