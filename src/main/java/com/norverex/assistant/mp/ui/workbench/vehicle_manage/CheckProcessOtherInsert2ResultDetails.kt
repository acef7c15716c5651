package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OtherLisence
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessOtherInsert2ResultDetails(
    private val viewModel: VehicleViewModel,
    private val otherList: ArrayList<OtherLisence>,
) {
    /**
     * Builds the request body from otherList with mapToRequestBody3; the star-projected result
     * leaves data untyped.
     */
    suspend operator fun invoke(): LuYunResponse<*> {
        return viewModel.repository.checkProcessOtherInsert2(
            viewModel.mapToRequestBody3(
                otherList
            )
        )
    }
}
