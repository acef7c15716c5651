/*
 * Puts a NoticeMsgData response's error_description into the shared errMsg value, replacing any
 * earlier message from the other requests.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeMsgData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ListErrorUpdate(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<NoticeMsgData>
) {
    suspend fun update() {
        model.errMsg.value = response.error_description
    }
}
