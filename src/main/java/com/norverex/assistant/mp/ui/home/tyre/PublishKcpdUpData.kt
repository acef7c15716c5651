package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The data is typed as Any, so observers of mKcpdUpData must cast it themselves.
 */
fun TyreViewModel.publishKcpdUpData(resultDetails : LuYunResponse<Any>){
    mKcpdUpData.value = resultDetails.data
}
