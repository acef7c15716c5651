/*
 * Writes a fuel-stat-way response's error_description into errMsg; the response's data is not read
 * here.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FuelStatWayBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*加油次数统计方式*/
fun MyFragViewModel.fuelStatWaySetError(response: LuYunResponse<FuelStatWayBean>) {
    errMsg.value = response.error_description
}
