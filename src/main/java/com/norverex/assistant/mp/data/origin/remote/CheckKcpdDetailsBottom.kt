/*
 * Returns the lower detail section for a stock-take id, pairing with checkKcpdDetails; neither
 * function uses the other's result, so each is its own request.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.KcpdDetailsBottomBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*库存盘点 盘点详情 下*/
suspend fun checkKcpdDetailsBottom(id: String): LuYunResponse<KcpdDetailsBottomBean> {
    return TyreRetrofitClient.serviceApi.checkKcpdDetailsBottom(id)
}
