/*
 * Suspends while myFragrepository runs the process-my-company check for a nullable tenantId,
 * handing back the raw response.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.datas.MyCompanyDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun LoginViewModel.checkProcessMyCompanyResult(tenantId: String?): LuYunResponse<MyCompanyDataBean> {
    return myFragrepository.checkProcessMyCompany(tenantId)
}
