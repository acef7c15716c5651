/*
 * Copies the error_description of a response with any payload type into errMsg to report a failed
 * maintenance action.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceDoError(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<out Any>
) {
    operator fun invoke() {
        model.errMsg.value = response.error_description
    }

}
