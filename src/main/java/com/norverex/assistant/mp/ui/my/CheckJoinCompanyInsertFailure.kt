/*
 * Copies the error_description of a failed join-company insert response into errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.checkJoinCompanyInsertFailure(resultDetails: LuYunResponse<Any>) {
    errMsg.value = resultDetails.error_description
}
