package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Descrive: 获取过点检查可选择的车辆
 */
suspend fun SecurityViewModel.fetchSelectVehicleResult(): LuYunResponse<List<Vel4>> =
    repository.checkProcessSelectVehicle(null, null)
