/*
 * Suspends while the repository fetches the task list for the given id, returning the response
 * type that applyMyTaskList and applyMyTaskListError take.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取任务列表
 */
suspend fun BusinessViewModel.fetchMyTaskList(id: String): LuYunResponse<List<MyTaskListBean>> {
    return repository.getMyTaskList(id)
}
