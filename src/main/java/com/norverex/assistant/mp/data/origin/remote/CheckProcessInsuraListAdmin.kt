/*
 * Suspending wrapper taking the same query string and page as the list call, but its payload is a
 * mutable list of InsuraListDataAdmin rows, not one object.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.InsuraListDataAdmin
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessInsuraListAdminBlock(
    appQueryStr: String,
    page: Int
): LuYunResponse<MutableList<InsuraListDataAdmin>> {
    return BusinessRetrofitClient.serviceApi.checkProcessInsuraListAdmin(appQueryStr, page)
}
