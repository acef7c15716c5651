package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.DataUserList
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes to the same errMsg as the other error publishers, overwriting earlier messages.
 */
fun TyreViewModel.publishKcpdUserListError(resultDetails : LuYunResponse<DataUserList>){
    errMsg.value = resultDetails.error_description
}
