/*
 * Puts the reply's error_description into errMsg, which checkProessTrainingInsertSetError also
 * writes.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.controlWithProgressSetError(response: LuYunResponse<Any>) {
    errMsg.value = response.error_description
}
