package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorMsgBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Takes no arguments and hands back the service response exactly as received.
 */
suspend fun checkProcessMsg(): LuYunResponse<MonitorMsgBean> {
    return MonitorRetrofitClient.serviceApi.checkProcessMsg()
}
