/*
 * Suspends while myFragrepository checks out of the company for tenantId, which may be null, and
 * returns the response unchanged.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.datas.MyCompanyDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun LoginViewModel.checkOutCompanyResult(tenantId: String?): LuYunResponse<MyCompanyDataBean> {
    return myFragrepository.checkOutCompany(tenantId)
}
