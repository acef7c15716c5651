package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.PartsStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

// Loads the parts statistics from the tyre repository.
internal fun TyreViewModel.fetchPartsTJFX(
    time: String,
    deptId: String,
    vehicleId: String,
    userId: String
): suspend CoroutineScope.() -> LuYunResponse<List<PartsStatsData>> = {
        repository.checkProcessPartsTJFX(time,deptId,vehicleId,userId)
}
