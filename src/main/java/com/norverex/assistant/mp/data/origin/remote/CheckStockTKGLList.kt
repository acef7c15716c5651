/*
 * Forwards time, type, size and current to TyreRetrofitClient.serviceApi in that order and returns
 * the LuYunResponse of TkjlBean unchanged; size and current pass through without adjustment.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.TkjlBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkStockTKGLList(time: String,
                               type: String,
                               size: Int,
                               current: Int
): LuYunResponse<TkjlBean> {
    return TyreRetrofitClient.serviceApi.checkStockTKGLList(time,type,size,current)
}
