/*
 * Fetches one page of procurement to-do entries from the parts service, always requesting 20 items
 * per page.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient
import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun getPartsProcurementTodoList(page:Int) :  LuYunResponse<PartsProcurementData> {
    return PartsRetrofitClient.serviceApi.getPartsProcurementTodoList(page,20)
}
