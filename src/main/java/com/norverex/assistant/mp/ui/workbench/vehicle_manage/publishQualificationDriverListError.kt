package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only error_description reaches errMsg. The list type of the response goes unused.
 */
fun VehicleViewModel.publishQualificationDriverListError(resultDetails: LuYunResponse<List<Record25>>) {
    errMsg.value = resultDetails.error_description
}
