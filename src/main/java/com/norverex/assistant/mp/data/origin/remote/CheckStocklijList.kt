/*
 * Sends time, flag, size and current to TyreRetrofitClient.serviceApi in that order and hands back
 * its LuYunResponse of LyjlBean without inspecting or wrapping it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.LyjlBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkStocklijList(time: String,
                               flag: String,
                               size: Int,
                               current: Int
): LuYunResponse<LyjlBean> {
    return TyreRetrofitClient.serviceApi.checkStocklijList(time,flag,size,current)
}
