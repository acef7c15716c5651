/*
 * Two suspend wrappers call a notice check with identical arguments, one through the business
 * client and one through the inspect client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessNoticeBlock(
    userId: String,
    redirect: String,
    current: Int,
    size: Int
) = BusinessRetrofitClient.serviceApi.checkProcessNotice(
    userId, redirect, current, size
)

suspend fun checkProcessNotice(userId: String, redirect: String, current: Int, size: Int): LuYunResponse<ToDoData> = InspectRetrofitClient.serviceApi.checkProcessNotice(userId, redirect, current, size)
