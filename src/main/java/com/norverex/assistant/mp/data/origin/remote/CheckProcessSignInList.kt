/*
 * Gives SecurityRepository a suspending sign-in list request returning one SignInListData; size,
 * page, date and userId go unchecked to the shared service in that order.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SignInListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityRepository.checkProcessSignInListRequest(
    size: Int?, page: Int?, date: String?, userId: String?,
):LuYunResponse<SignInListData>{
    return SecurityRetrofitClient.serviceApi.checkProcessSignInList(size,page,date,userId)
}
