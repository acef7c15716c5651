/*
 * Puts the error_description of a star-typed schedule-list response into the model's errMsg, the
 * same field the other error handlers set.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

class CheckProcessScheduleListError(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<*>
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        model.errMsg.value = response.error_description
    }

}
