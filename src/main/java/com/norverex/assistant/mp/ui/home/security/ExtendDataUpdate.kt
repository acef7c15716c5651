/*
 * Publishes a response's data payload, whatever its type, into mExtend.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.updateExtendData(result: LuYunResponse<out Any?>) {
    mExtend.value = result.data
}
