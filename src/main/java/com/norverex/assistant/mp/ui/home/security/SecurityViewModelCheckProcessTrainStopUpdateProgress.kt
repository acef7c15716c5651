/*
 * Stores a response's data payload in controlProgressAction, replacing the old value, and leaves
 * the response's error field unread.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTrainStopUpdateProgress(
    securityViewModel: SecurityViewModel,
    result: LuYunResponse<out Any?>
) {
    securityViewModel.controlProgressAction.value = result.data
}
