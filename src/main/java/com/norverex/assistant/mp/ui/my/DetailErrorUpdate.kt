/*
 * Puts the error_description of a Record30 response into errMsg, the same field the list error
 * updaters also write.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

class DetailErrorUpdate(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<Record30>
) {
    suspend fun update() {
        model.errMsg.value = response.error_description
    }
}
