/*
 * Fetches the real-time video entries for one vehicle by passing the vehicleId unchanged to the
 * repository; invoking it suspends, so it needs a coroutine.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.GpsRealTimeVideo
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class RealTimeVideoRequestBlock(val viewModel: MonitorViewModel, val vehicleId: String) {

    suspend operator fun invoke(): LuYunResponse<List<GpsRealTimeVideo>?> {
        return viewModel.repository.checkProcessRealTimeVideoVehicle(vehicleId)
    }

}
