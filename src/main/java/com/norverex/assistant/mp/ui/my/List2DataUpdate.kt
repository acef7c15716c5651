/*
 * Writes the data of a NoticeMsgData1 response into the view model's mNoticeMsgData1 value,
 * overwriting whatever it held before.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.origin.LuYunResponse

class List2DataUpdate(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<NoticeMsgData1>
) {
    suspend fun update() {
        model.mNoticeMsgData1.value = response.data
    }
}
