/*
 * Suspending ViewModel extension that forwards the type, department and vehicle ids to
 * checkProessInspectMain and returns that response unmodified.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.fetchInspectMain(type:String,deptId:String,vehicleId:String): LuYunResponse<InspectMainData> {
    return repository.checkProessInspectMain(type, deptId, vehicleId)
}
