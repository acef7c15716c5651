/*
 * Copies a fuel-stat-way response's data into mFuelStatWayBean; no other field of the response is
 * read.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FuelStatWayBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*加油次数统计方式*/
fun MyFragViewModel.fuelStatWaySetData(response: LuYunResponse<FuelStatWayBean>) {
    mFuelStatWayBean.value = response.data
}
