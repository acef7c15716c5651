package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The star projection lets a response with any payload type be passed.
 */
fun checkProessAccidentInsert2SetErrMsg(securityViewModel: SecurityViewModel, finallyResponse: LuYunResponse<*>)  {
    securityViewModel.errMsg.value = finallyResponse.error_description
}
