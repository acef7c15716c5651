package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Takes no arguments and shares NeedDoBean with checkProcessNeedSign, so changing that type
 * affects both.
 */
suspend fun checkProcessNeedDo(): LuYunResponse<NeedDoBean> {
	return MyFragRetrofitClient.serviceApi.checkProcessNeedDo()
}
