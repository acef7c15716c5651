/*
 * Suspends on repository.checkAddZH with the tenant id and returns its response unchanged;
 * exceptions reach the caller.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun CarServiceViewModle.fetchAddZhResult(tenantId:String): LuYunResponse<List<ZuhuData>> {
    return repository.checkAddZH(tenantId)
}
