package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes the id straight to the security client without checking it.
 */
internal suspend fun deleteItem(id: String):LuYunResponse<ToDoData> =
    SecurityRetrofitClient.serviceApi.deleteItem(id)
