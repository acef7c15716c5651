/*
 * Copies the error_description of an accident detail response into errMsg and ignores the
 * response's data.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityAccidentDetaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.updateAccidentDetailError(it:LuYunResponse<SecurityAccidentDetaiBean>){
    errMsg.value = it.error_description
}
