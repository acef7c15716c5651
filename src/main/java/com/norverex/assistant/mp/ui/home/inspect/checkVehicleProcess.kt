/*
 * Asks the security repository for the process check of one vehicle and returns its raw response
 * unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkVehicleProcess(vehicleId: String?): LuYunResponse<out List<Vel4>> {
    return repositorySecurity.checkProcessSelectVehicle(null, vehicleId)
}
