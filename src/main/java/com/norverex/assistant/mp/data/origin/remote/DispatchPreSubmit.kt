/*
 * Suspending wrapper that takes no arguments and returns the BakProcessDefinition response from
 * the business API's dispatchPreSubmit call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.BakProcessDefinition
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun dispatchPreSubmitBlock(): LuYunResponse<BakProcessDefinition> = BusinessRetrofitClient.serviceApi.dispatchPreSubmit()
