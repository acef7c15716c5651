/*
 * Fetches one company's data for a tenant through the shared MyFragRetrofitClient service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MyCompanyDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * tenantId goes to the service unchecked.
 */
suspend fun checkOutCompany(tenantId: String): LuYunResponse<MyCompanyDataBean> {
	return MyFragRetrofitClient.serviceApi.checkOutCompany(tenantId)
}
