/*
 * Copies the response's error description into errMsg when inserting the work-day setting fails.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.insertWorkDaysSettingError(resultDetails: LuYunResponse<Any>) {
    errMsg.value = resultDetails.error_description
}
