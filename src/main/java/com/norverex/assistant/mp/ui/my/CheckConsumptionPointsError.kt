/*
 * Copies the error_description of a consumption-points list response into errMsg, the same field
 * the change-item and phone-code errors write.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckConsumptionPointsError(
    private val viewModel: MyFragViewModel,
    private val resultDetails: LuYunResponse<MyInvitationData>
) {
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
