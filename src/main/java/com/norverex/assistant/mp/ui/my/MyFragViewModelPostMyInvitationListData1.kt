/*
 * Copies an invitation list response's data into mMyInvitationData1, which is separate from the
 * mMyInvitationData history holder.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.postMyInvitationListData1(resultDetails : LuYunResponse<MyInvitationData>){
    mMyInvitationData1.value = resultDetails.data
}
