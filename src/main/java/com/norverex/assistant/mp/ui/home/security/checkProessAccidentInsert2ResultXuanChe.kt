package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityXUANCHEBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.getApplicationDeptId

suspend fun checkProessAccidentInsert2ResultXuanChe(securityViewModel: SecurityViewModel): LuYunResponse<List<SecurityXUANCHEBean>> {
    // The department id comes from the getApplicationDeptId extension, the second argument is
    // always null, and the response is returned as is.
    return securityViewModel.repository.checkProcessXuanChe(securityViewModel.getApplicationDeptId(), null)
}
