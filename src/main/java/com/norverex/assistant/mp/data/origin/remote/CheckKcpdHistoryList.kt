/*
 * Pages through stock-take history by forwarding size and current to the shared Retrofit service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.KcpdHistoryBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*库存盘点 历史记录*/
suspend fun checkKcpdHistoryList(
    size: Int, current: Int
): LuYunResponse<KcpdHistoryBean> {
    // No bounds checks happen here, so zero or negative values reach the server unchanged.
    return TyreRetrofitClient.serviceApi.checkKcpdHistoryList(
        size, current
    )
}
