/*
 * Takes a stock-take id and returns the upper detail section from the shared Retrofit service;
 * checkKcpdDetailsBottom fetches the lower section.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*库存盘点 盘点详情 上*/
suspend fun checkKcpdDetails(id: String): LuYunResponse<KcpdDetailsBean>{
    return TyreRetrofitClient.serviceApi.checkKcpdDetails(id)
}
