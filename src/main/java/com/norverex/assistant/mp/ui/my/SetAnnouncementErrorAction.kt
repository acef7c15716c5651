/*
 * Copies the error_description of a notice-badge response into the model's errMsg and leaves the
 * response's data unread.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeBadgeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetAnnouncementErrorAction(private val model : MyFragViewModel,
                                          private val response :
                                          LuYunResponse<NoticeBadgeData>) {
    /**
     * Marked suspend but never suspends, since it only does one assignment.
     */
    suspend operator fun invoke() {
        model.errMsg.value = response.error_description
    }
}
