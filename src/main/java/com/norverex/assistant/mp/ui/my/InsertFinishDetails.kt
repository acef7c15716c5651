/*
 * Converts the map with mapToRequestBody2, then suspends on repository.insertFiniish and returns
 * its response unchanged.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.HashMap

/**
 * insertFiniish - 发起请求
 */
internal suspend fun MyFragViewModel.insertFinishDetails(map: HashMap<String, Any>): LuYunResponse<Any> {
    val body = mapToRequestBody2(map)
    return repository.insertFiniish(body)
}
