/*
 * Gives SecurityRepository a suspending request that forwards the nullable userId to the shared
 * service and returns its LuYunResponse list of SignInJudgeData unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SignInJudgeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityRepository.checkProcessSignInJudgeRequest(userId: String?):LuYunResponse<MutableList<SignInJudgeData>>{
    return SecurityRetrofitClient.serviceApi.checkProcessSignInJudge(userId)
}
