/*
 * Suspending pass-through that sends paging, lease type and user id strings to getMyCarServiceList
 * and returns the response as is.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.DataList
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun fetchMyCarServiceList(
    modle: CarServiceViewModle,
    current: String,
    size: String,
    leaseType: String,
    userid: String
): LuYunResponse<DataList> {
    return modle.repository.getMyCarServiceList(current, size, leaseType,userid)
}
