/*
 * Suspending call that passes the Int current to serviceApi.checkProcessApplyUserList with no
 * range check and returns its LuYunResponse of ApplyUserListData.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.ApplyUserListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessApplyUserListBlock(
    current: Int
) : LuYunResponse<ApplyUserListData>{
    return VehicleRetrofitClient.serviceApi.checkProcessApplyUserList(current)
}
