/*
 * Writes the error_description of a day detail response into errMsg, so whichever error updater
 * runs last sets the shown message.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecuritySGJDBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.updateDayDetailError(result:LuYunResponse<List<SecuritySGJDBean>>){
    errMsg.value = result.error_description
}
