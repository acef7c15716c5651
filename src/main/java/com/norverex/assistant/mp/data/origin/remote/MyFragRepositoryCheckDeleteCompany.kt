package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 检查是否有关联业务 删除公司
 */
suspend fun checkDeleteCompany(Id:String): LuYunResponse<Any> = MyFragRetrofitClient.serviceApi.checkDeleteCompany(Id)
