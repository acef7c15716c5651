/*
 * Suspending wrapper that loads SignBean sign-in stats through the shared SecurityRetrofitClient
 * service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Both arguments are passed on unchanged, nulls included, and the call must run inside a
 * coroutine.
 */
suspend fun checkProcessSignInListStatsRequest( date: String?, deptId: String?):LuYunResponse<MutableList<SignBean>>{
    return SecurityRetrofitClient.serviceApi.checkProcessSignInListStats( date,  deptId)
}
