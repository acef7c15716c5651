/*
 * Suspends on the service's salary list call and returns its MutableList of SalaryItemBean
 * untouched; exceptions reach the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.SalaryItemBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkSalaryList():LuYunResponse<MutableList<SalaryItemBean>>{
    return MyFragRetrofitClient.serviceApi.checkSalaryList()
}
