package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DataDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.applyDriverList1Result(response: LuYunResponse<DataDriver>) {
    // Uses mDriverListData1, which is separate from mDriverListData, so both lists can be held at
    // once.
    mDriverListData1.value = response.data
}
