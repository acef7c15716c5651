/*
 * Two suspending deleteItem wrappers take the same id and return the same result type, differing
 * only in which client sends the call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun deleteItemBlock(id: String): LuYunResponse<ToDoData> = BusinessRetrofitClient.serviceApi.deleteItem(id)

/**
 * Internal, so it can be called only within this module.
 */
internal suspend fun deleteItemRequest(id: String):LuYunResponse<ToDoData> =
    SecurityRetrofitClient.serviceApi.deleteItem(id)
