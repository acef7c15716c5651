/*
 * Fetches the special-expense types as a MutableList of SpecialExpenseTypeData, passing the
 * service's LuYunResponse straight through to the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.SpecialExpenseTypeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun specialExpenseTypeCall(): LuYunResponse<MutableList<SpecialExpenseTypeData>> {
    return TyreRetrofitClient.serviceApi.specialExpenseType()
}
