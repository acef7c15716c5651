/*
 * Copies the data payload of an invitation history response into mMyInvitationData, replacing its
 * previous value.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.postMyInvitationHistoryData(resultDetails : LuYunResponse<MyInvitationData>){
    mMyInvitationData.value = resultDetails.data
}
