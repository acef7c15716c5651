package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.DataUserList
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The data is published as is, even when it is null.
 */
fun TyreViewModel.publishKcpdUserList(resultDetails : LuYunResponse<DataUserList>){
    mKcpdUserList.value = resultDetails.data
}
