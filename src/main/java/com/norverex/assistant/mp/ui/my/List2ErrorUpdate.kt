/*
 * Copies a NoticeMsgData1 response's error_description into errMsg, the same field the detail and
 * list error updaters overwrite.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.origin.LuYunResponse

class List2ErrorUpdate(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<NoticeMsgData1>
) {
    suspend fun update() {
        model.errMsg.value = response.error_description
    }
}
