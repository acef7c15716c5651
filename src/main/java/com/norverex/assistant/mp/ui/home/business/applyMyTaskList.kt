/*
 * Assigns the task list carried by the response to mListMyTask as it stands, ignoring its
 * error_description.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 任务列表
 */
fun BusinessViewModel.applyMyTaskList(customResponse: LuYunResponse<List<MyTaskListBean>>) {
    mListMyTask.value = customResponse.data
}
