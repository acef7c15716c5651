/*
 * Fetches the Record30 announcement detail for an id from repository, on the caller's coroutine
 * context with no dispatcher switch.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.fetchProcessAnnouncementDetail(id: String): LuYunResponse<Record30> {
    return repository.checkProcessAnnouncementDetail(id)
}
