/*
 * Takes no arguments; calls TyreRetrofitClient.serviceApi.checkTopList and returns its
 * LuYunResponse list of SalaryTopData as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.SalaryTopData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkTopList(): LuYunResponse<MutableList<SalaryTopData>> {
    return TyreRetrofitClient.serviceApi.checkTopList()
}
