/*
 * Asks the view model's repository for the detail of one id and returns the LuYunResponse
 * unchanged, leaving the caller to pick the data or error path.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

class DetailFetch(
    private val model: MyFragViewModel,
    private val id: String
) {
    suspend fun fetch(): LuYunResponse<Record30> {
        return model.repository.checkProcessAnnouncementDetail(id)
    }
}
