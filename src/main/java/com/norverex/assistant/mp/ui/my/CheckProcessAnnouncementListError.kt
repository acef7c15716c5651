/*
 * Copies the announcement list response's error_description into the view model's errMsg, where
 * observers of errMsg receive it.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NoticeMsgData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessAnnouncementListError(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<NoticeMsgData>
) {
    operator fun invoke() {
        model.errMsg.value = response.error_description
    }

}
