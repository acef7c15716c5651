/*
 * Publishes the MyInvitationData payload of a consumption-points response to the view model's
 * mConsumptionPoints, replacing the previous value held there.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckConsumptionPointsSuccess(
    private val viewModel: MyFragViewModel,
    private val resultDetails: LuYunResponse<MyInvitationData>
) {
    operator fun invoke() {
        viewModel.mConsumptionPoints.value = resultDetails.data
    }
}
