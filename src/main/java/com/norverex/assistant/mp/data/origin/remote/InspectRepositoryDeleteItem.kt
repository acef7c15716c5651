/*
 * Suspend extension on InspectRepository that deletes an item by id through MyFragRetrofitClient's
 * service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun InspectRepository.deleteItem(id: String): LuYunResponse<ToDoData> {
    return MyFragRetrofitClient.serviceApi.deleteItem(id)
}
