/*
 * Sets mNoticeBadgeData from the response's data, while SetAnnouncementErrorAction reads
 * error_description from the same response type.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeBadgeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetNoticeBadgeAction(private val model : MyFragViewModel,
                                    private val response :
                                    LuYunResponse<NoticeBadgeData>) {
    suspend operator fun invoke() {
        model.mNoticeBadgeData.value = response.data
    }
}
