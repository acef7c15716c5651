/*
 * Suspending extension that asks the repository for the ZT data of the given type, always passing
 * null as the second argument.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityAQZTBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.fetchAccidentZT(type:String):LuYunResponse<SecurityAQZTBean>{
    return repository.checkProcessAQZT(type,null)
}
