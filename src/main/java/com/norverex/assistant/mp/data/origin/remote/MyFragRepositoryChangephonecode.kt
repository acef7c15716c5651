package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 更换手机号
 */
suspend fun changephonecode (code:String): LuYunResponse<Any> = MyFragRetrofitClient.serviceApi.changephonecode(code)
