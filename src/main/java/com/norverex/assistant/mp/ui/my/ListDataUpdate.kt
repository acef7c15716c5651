/*
 * Stores a NoticeMsgData response's data in mNoticeMsgData, which List3DataUpdate also overwrites
 * with the same kind of response.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeMsgData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ListDataUpdate(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<NoticeMsgData>
) {
    suspend fun update() {
        model.mNoticeMsgData.value = response.data
    }
}
