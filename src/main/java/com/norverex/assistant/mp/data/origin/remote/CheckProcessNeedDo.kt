/*
 * Three overloads of checkProcessNeedDo, told apart only by their parameter lists, each forward to
 * a different Retrofit client and return a different LuYunResponse payload.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The appQueryStr, page and size values go to InspectRetrofitClient unchecked.
 */
suspend fun checkProcessNeedDo(appQueryStr: String, page: Int, size: Int): LuYunResponse<InspectToDoBeanData> =
    InspectRetrofitClient.serviceApi.checkProcessNeedDo(appQueryStr, page, size)

/**
 * The no-argument overload uses MyFragRetrofitClient.
 */
suspend fun checkProcessNeedDo(): LuYunResponse<NeedDoBean> {
	return MyFragRetrofitClient.serviceApi.checkProcessNeedDo()
}

/**
 * A call with a single String resolves to this overload, which uses TyreRetrofitClient.
 */
suspend fun checkProcessNeedDo(queryParams: String): LuYunResponse<InspectNeedDoBean> {
    return TyreRetrofitClient.serviceApi.checkProcessNeedDo(queryParams)
}
