package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * current and size reach serviceApi unchanged; zero, negative or very large paging values are not
 * checked here.
 */
suspend fun SecurityRetrofitClient.checkProcessMsg(
  deptId: String,
  current: Int,
  size: Int
): LuYunResponse<SecurityMsgListData> {
  return serviceApi.checkProcessMsg(deptId, current, size)
}
