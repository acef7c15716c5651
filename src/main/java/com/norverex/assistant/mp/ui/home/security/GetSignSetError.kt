/*
 * Sends a sign-set response's error_description to errMsg, the error field shared with deletion.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignSetData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.getSignSetError(resultDetails: LuYunResponse<SignSetData>) {
    errMsg.value = resultDetails.error_description
}
