package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.PartsStatsDayData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

// Loads one page of the daily parts statistics from the tyre repository.
internal fun TyreViewModel.fetchPartsTJFXDay(
    time: String,
    deptId: String,
    vehicleId: String,
    userId: String,
    size: Int,
    current: Int,
    carType: String
): suspend CoroutineScope.() -> LuYunResponse<PartsStatsDayData> = {
        repository.checkProcessPartsTJFXDay(time,deptId,vehicleId,userId,size,current,carType)
}
