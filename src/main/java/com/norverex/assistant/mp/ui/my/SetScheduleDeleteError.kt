/*
 * Copies any response's error_description into errMsg, which both QR-code error setters also
 * overwrite.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.setScheduleDeleteError(response: LuYunResponse<out Any>) {
    errMsg.value = response.error_description
}
