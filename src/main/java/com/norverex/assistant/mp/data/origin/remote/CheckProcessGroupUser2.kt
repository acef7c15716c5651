/*
 * Passes an id to GroupRetrofitClient's serviceApi and returns its reply unchanged, with no
 * processing of its own.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.GroupRetrofitClient
import com.norverex.assistant.mp.data.datas.GroupDataUser2Bean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Nothing is caught here, so any exception from the service call reaches the calling coroutine.
 */
suspend fun checkProcessGroupUser2(id: String): LuYunResponse<MutableList<GroupDataUser2Bean>> {
    return GroupRetrofitClient.serviceApi.checkProcessGroupUser2(id)
}
