/*
 * Reports a failed personal-info fetch by setting errMsg from the response's error field, not from
 * error_description.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessDriverError(
    private val model: MyFragViewModel,
    private val resultPersonal: LuYunResponse<MyFragUserBean>
) {
    operator fun invoke() {
        model.errMsg.value = resultPersonal.error
    }
}
