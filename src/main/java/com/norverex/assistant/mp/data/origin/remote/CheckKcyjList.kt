/*
 * Requests a page of stock warning entries filtered by classification, delegating to the shared
 * Retrofit service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.KcyjBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*库存预警*/
suspend fun checkKcyjList(
    classificationName: String,classification: String, size: Int, current: Int
): LuYunResponse<KcyjBean> {
    // Order matters here: classificationName comes before classification, and both are Strings, so
    // a swap would compile yet send the wrong filters.
    return TyreRetrofitClient.serviceApi.checkKcyjList(
        classificationName,classification,size, current
    )
}
