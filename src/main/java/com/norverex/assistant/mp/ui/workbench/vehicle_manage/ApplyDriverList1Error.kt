package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DataDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.applyDriverList1Error(response: LuYunResponse<DataDriver>) {
    // Shares errMsg with the other error appliers, so the latest failure overwrites earlier
    // messages.
    errMsg.value = response.error_description
}
