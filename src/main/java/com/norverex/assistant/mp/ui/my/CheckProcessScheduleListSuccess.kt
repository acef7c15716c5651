/*
 * Assigns the data of a star-typed schedule-list response to the model's mScheduleList, with no
 * conversion or checks.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

class CheckProcessScheduleListSuccess(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<*>
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        model.mScheduleList.value = response.data
    }

}
