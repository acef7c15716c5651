/*
 * Loads the stock-take main data through a parameterless suspending call on the shared Retrofit
 * service, returning its response unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.KcpdMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*盘点*/
suspend fun checkKcpd(): LuYunResponse<KcpdMainBean>{
    return TyreRetrofitClient.serviceApi.checkKcpd()
}
