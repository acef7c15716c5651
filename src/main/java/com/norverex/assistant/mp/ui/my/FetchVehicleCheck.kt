/*
 * Requests details for one vehicle id through repository and returns the typed LuYunResponse as
 * is, without checking whether it succeeded.
 */
package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *  根据车辆id获取车辆信息
 */
@SuppressLint("CheckResult")
internal suspend fun MyFragViewModel.fetchVehicleCheck(vehicleId : String): LuYunResponse<MyFragVehicleBean> {
    return repository.checkProcessVehicle(vehicleId)
}
