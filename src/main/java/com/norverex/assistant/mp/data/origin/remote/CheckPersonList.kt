/*
 * Fetches the person-type list through the shared MyFragRetrofitClient service, with no
 * parameters.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * There is no error handling here, so exceptions reach the caller.
 */
suspend fun checkPersonList(): LuYunResponse<MutableList<PersonType>> {
	return MyFragRetrofitClient.serviceApi.checkPersonList()
}
