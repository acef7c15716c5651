/*
 * Copies an invitation list response's error_description into errMsg, which the history and
 * other-cost error setters also write.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.postMyInvitationListError1(resultDetails : LuYunResponse<MyInvitationData>){
    errMsg.value = resultDetails.error_description
}
