/*
 * Forwards a status change for one item to the shared service client, passing id and status
 * through unchanged and returning its response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun changeItemBlock(id: String, status: String): LuYunResponse<ToDoData> {
    return BusinessRetrofitClient.serviceApi.changeItem(id, status)
}
