/*
 * Fetches a NeedDoBean result from the shared security client, suspending until it returns; no
 * errors are caught here.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessNeedDoRequest(): LuYunResponse<NeedDoBean> = SecurityRetrofitClient.serviceApi.checkProcessNeedDo()
