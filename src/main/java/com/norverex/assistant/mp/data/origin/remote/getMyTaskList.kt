/*
 * Suspend wrapper that fetches the task list for an id through the shared service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The payload is a mutable list of MyTaskListBean, and errors from the call are not caught.
 */
suspend fun getMyTaskListBlock(id: String): LuYunResponse<MutableList<MyTaskListBean>> = BusinessRetrofitClient.serviceApi.getMyTaskList(id)
