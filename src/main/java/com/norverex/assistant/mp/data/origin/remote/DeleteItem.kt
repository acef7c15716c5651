package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun deleteItem(id: String): LuYunResponse<ToDoData> = BusinessRetrofitClient.serviceApi.deleteItem(id)
