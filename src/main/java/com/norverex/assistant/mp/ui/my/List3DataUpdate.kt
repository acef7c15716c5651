/*
 * Writes a NoticeMsgData response's data into mNoticeMsgData, the same field ListDataUpdate sets,
 * so whichever runs last wins.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeMsgData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class List3DataUpdate(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<NoticeMsgData>
) {
    suspend fun update() {
        model.mNoticeMsgData.value = response.data
    }
}
