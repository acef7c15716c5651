/*
 * Places the data of a password-update response into the model's mInsert, which is separate from
 * the mInsert1 field that the submit-maintenance success handler sets.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

class CheckProcessUdpatePasswordSuccess(
    private val model: MyFragViewModel,
    private val resultDetails: LuYunResponse<*>
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        model.mInsert.value = resultDetails.data
    }

}
