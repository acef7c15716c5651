/*
 * Copies the response's error_description into errMsg and ignores any returned data, so observers
 * see the message.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun FuelViewModel.publishSecurityError(errorMsg: LuYunResponse<SecurityChepaiBean>) {
    errMsg.value = errorMsg.error_description
}
