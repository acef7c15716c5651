/*
 * Offers two message queries with the same name: a top-level one on the monitor client and an
 * extension on the security client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.MonitorMsgBean
import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessMsg(): LuYunResponse<MonitorMsgBean> {
    return MonitorRetrofitClient.serviceApi.checkProcessMsg()
}

/**
 * As an extension, serviceApi here resolves to the security client's API; deptId, current and size
 * pass through unchanged.
 */
suspend fun SecurityRetrofitClient.checkProcessMsg(
  deptId: String,
  current: Int,
  size: Int
): LuYunResponse<SecurityMsgListData> {
  return serviceApi.checkProcessMsg(deptId, current, size)
}
