/*
 * Copies the error_description of an invitation history response into errMsg, overwriting any
 * earlier message.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.postMyInvitationHistoryError(resultDetails : LuYunResponse<MyInvitationData>){
    errMsg.value = resultDetails.error_description
}
