/*
 * Gives SecurityRepository a suspending per-user sign-in request that forwards the nullable date
 * and userId unchecked and returns the service's LuYunResponse list of SignBean as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityRepository.checkProcessSignInListByUserRequest(
    date: String?, userId: String?
):LuYunResponse<MutableList<SignBean>>
{
    return SecurityRetrofitClient.serviceApi.checkProcessSignInListByUser(date,userId)
}
