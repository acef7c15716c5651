/*
 * Writes the data of a response with any payload type into the view model's mInsert.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceDoData(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<out Any>
) {
    operator fun invoke() {
        model.mInsert.value = response.data
    }
}
