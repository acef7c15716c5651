package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only error_description is forwarded; any data in the same response is dropped.
 */
fun TyreViewModel.publishKcpdUpError(resultDetails : LuYunResponse<Any>){
    errMsg.value = resultDetails.error_description
}
