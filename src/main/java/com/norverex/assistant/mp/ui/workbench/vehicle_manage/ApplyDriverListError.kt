package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.applyDriverListError(response: LuYunResponse<DriverListData>) {
    // Only the error text changes. Previously applied driver list data stays visible.
    errMsg.value = response.error_description
}
