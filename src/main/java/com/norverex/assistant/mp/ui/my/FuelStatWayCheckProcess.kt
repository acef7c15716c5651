/*
 * Suspending extension that returns the repository's fuel-stat-way response unchanged, so the
 * caller handles both data and error.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FuelStatWayBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*加油次数统计方式*/
suspend fun MyFragViewModel.fuelStatWayCheckProcess() : LuYunResponse<FuelStatWayBean> {
    return repository.checkFuelStatWay()
}
