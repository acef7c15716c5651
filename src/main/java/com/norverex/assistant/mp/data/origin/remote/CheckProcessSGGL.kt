/*
 * Suspending wrapper that forwards deptId, which may be null, with type and quarter to
 * checkProcessSGGL; unlike the list queries, it returns a single SecuritySGGLBean.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecuritySGGLBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessSGGLRequest(
    deptId: String?,
    type: String,
    quarter :String,
): LuYunResponse<SecuritySGGLBean> {
    return SecurityRetrofitClient.serviceApi.checkProcessSGGL(deptId,type,quarter)
}
