/*
 * Suspending call that fetches invitation home data from the repository and returns the whole
 * response without inspecting it.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyInvatationHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

//查询我的邀请首页数据
suspend fun MyFragViewModel.checkInvitationHomeDataRequest(): LuYunResponse<MyInvatationHomeData> {
    return repository.checkInvitationHomeData()

}
