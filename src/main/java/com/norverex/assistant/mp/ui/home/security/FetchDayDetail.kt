/*
 * Suspending extension that fetches the day detail list, forwarding time, deptId and vehicleId to
 * the repository exactly as given, nulls included.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecuritySGJDBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.fetchDayDetail(time: String?,deptId: String?,vehicleId: String?):LuYunResponse<List<SecuritySGJDBean>> {
    return repository.checkProcessAccidentDayDetail(time,deptId,vehicleId)
}
