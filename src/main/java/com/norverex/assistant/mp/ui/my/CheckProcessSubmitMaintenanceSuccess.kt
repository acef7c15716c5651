/*
 * Places the data of a submit-maintenance response into the model's mInsert1; the password success
 * handler writes the separate mInsert field instead.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

class CheckProcessSubmitMaintenanceSuccess(
    private val model: MyFragViewModel,
    private val resultDetails: LuYunResponse<*>
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        model.mInsert1.value = resultDetails.data
    }

}
