/*
 * Passes a tenant id to MyFragRetrofitClient's serviceApi and returns the MyCompanyDataBean reply
 * unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MyCompanyDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The tenantId string is forwarded exactly as given, with no validation or error handling here.
 */
suspend fun checkProcessMyCompany(tenantId: String): LuYunResponse<MyCompanyDataBean> {
    return MyFragRetrofitClient.serviceApi.checkProcessMyCompany(tenantId)
}
