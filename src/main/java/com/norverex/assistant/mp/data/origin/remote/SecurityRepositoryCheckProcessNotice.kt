package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Arguments pass through unchanged in this order; current and size get no range check.
 */
suspend fun checkProcessNoticeRequest(userId: String?, redirect: String?, current:Int, size:Int): LuYunResponse<ToDoData> = SecurityRetrofitClient.serviceApi.checkProcessNotice(userId,redirect,current,size)
