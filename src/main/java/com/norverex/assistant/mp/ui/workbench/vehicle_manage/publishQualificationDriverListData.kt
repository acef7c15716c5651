package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes the driver list on as is. Nothing here filters out null or empty lists.
 */
fun VehicleViewModel.publishQualificationDriverListData(resultDetails: LuYunResponse<List<Record25>>) {
    mDriverListDataNew.value = resultDetails.data
}
