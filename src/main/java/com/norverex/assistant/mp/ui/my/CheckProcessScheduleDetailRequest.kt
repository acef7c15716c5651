/*
 * Fetches the schedule detail for one id through the model's repository. It returns the
 * LuYunResponse unchanged, so whoever invokes this handles success or error.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ScheduleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

class CheckProcessScheduleDetailRequest(
    private val model: MyFragViewModel,
    private val id: String
) : suspend CoroutineScope.() -> LuYunResponse<ScheduleDetailData> {

    override suspend operator fun invoke(p1: CoroutineScope): LuYunResponse<ScheduleDetailData> {
        return model.repository.checkProcessScheduleDetail(id)
    }

}
