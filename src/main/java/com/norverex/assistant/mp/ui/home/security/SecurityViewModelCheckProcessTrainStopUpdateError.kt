/*
 * Writes a response's error_description into the view model's errMsg, replacing whatever message
 * it held before.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTrainStopUpdateError(
    securityViewModel: SecurityViewModel,
    result: LuYunResponse<out Any?>
) {
    securityViewModel.errMsg.value = result.error_description
}
