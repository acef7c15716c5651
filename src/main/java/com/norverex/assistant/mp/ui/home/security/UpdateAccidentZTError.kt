/*
 * Copies the error_description of a ZT response into errMsg, the same field the other error
 * updaters write.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityAQZTBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.updateAccidentZTError(it:LuYunResponse<SecurityAQZTBean>){
    errMsg.value = it.error_description
}
