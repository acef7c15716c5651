package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.applyDriverListResult(response: LuYunResponse<DriverListData>) {
    // Stores response.data as is, overwriting the previous list. errMsg is left untouched.
    mDriverListData.value = response.data
}
