/*
 * Moves a task-list response's error_description into errMsg, the same holder that the
 * load-reminder and vehicle GPS error handlers write.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 任务列表 错误信息
 */
fun BusinessViewModel.applyMyTaskListError(customResponse: LuYunResponse<List<MyTaskListBean>>) {
    errMsg.value = customResponse.error_description
}
