/*
 * Stores response.data from a schedule-detail LuYunResponse in the model's mScheduleDetailData as
 * is; the response's error fields are not read here.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ScheduleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

class CheckProcessScheduleDetailSuccess(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<ScheduleDetailData>
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        model.mScheduleDetailData.value = response.data
    }

}
