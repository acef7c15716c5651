/*
 * Writes the error_description of a submit-maintenance response into the model's errMsg, the same
 * field the schedule detail and list error handlers set.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

class CheckProcessSubmitMaintenanceError(
    private val model: MyFragViewModel,
    private val resultDetails: LuYunResponse<*>
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        model.errMsg.value = resultDetails.error_description
    }

}
