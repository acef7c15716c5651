/*
 * Requests the schedule list for the given selectDate string from the model's repository and
 * returns the star-typed LuYunResponse without inspecting it.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

class CheckProcessScheduleListRequest(
    private val model: MyFragViewModel,
    private val selectDate: String
) : suspend CoroutineScope.() -> LuYunResponse<*> {

    override suspend operator fun invoke(p1: CoroutineScope): LuYunResponse<*> {
        return model.repository.checkProcessScheduleList(selectDate)
    }

}
