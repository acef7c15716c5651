package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun TyreViewModel.upListError(resultDetails: LuYunResponse<Any>) {
    // Shows error_description here, not msg.
    errMsg.value = resultDetails.error_description
}
