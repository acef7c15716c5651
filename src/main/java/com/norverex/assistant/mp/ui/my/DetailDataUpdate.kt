/*
 * Copies the data of a Record30 response into the view model's mRecord30 value, replacing whatever
 * it held before.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

class DetailDataUpdate(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<Record30>
) {
    suspend fun update() {
        model.mRecord30.value = response.data
    }
}
