package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.util.HashMap

/**
 * Uses the same mapToRequestBody2 conversion as the process update request.
 */
suspend fun VehicleViewModel.CheckUserFeedbackInsertResultDetails(map: HashMap<String,String>): LuYunResponse<*> {
    return repository.checkUserFeedbackInsert(this.mapToRequestBody2(map))
}
