/*
 * Copies the error_description of a schedule-detail response into the model's errMsg; as a suspend
 * CoroutineScope function object it can be passed where such a block is expected.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.ScheduleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

class CheckProcessScheduleDetailError(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<ScheduleDetailData>
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        model.errMsg.value = response.error_description
    }

}
