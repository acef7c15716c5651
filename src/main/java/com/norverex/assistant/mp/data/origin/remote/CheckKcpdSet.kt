/*
 * Fetches the stock-take settings as a mutable list of KcpdSetBean from the shared Retrofit
 * service, with no parameters or local processing.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.KcpdSetBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*库存盘点 盘点设置  */
suspend fun checkKcpdSet(): LuYunResponse<MutableList<KcpdSetBean>> {
    return TyreRetrofitClient.serviceApi.checkKcpdSet()
}
