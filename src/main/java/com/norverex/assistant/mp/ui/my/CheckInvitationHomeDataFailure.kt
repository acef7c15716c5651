/*
 * Copies the error_description of a failed invitation home-data response into the view model's
 * errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyInvatationHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.checkInvitationHomeDataFailure(result: LuYunResponse<MyInvatationHomeData>) {
    errMsg.value = result.error_description
}
