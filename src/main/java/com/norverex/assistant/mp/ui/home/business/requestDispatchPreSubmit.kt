package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BakProcessDefinition
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *  请求停开操作预提交流程信息
 */
suspend fun BusinessViewModel.requestDispatchPreSubmit(): LuYunResponse<BakProcessDefinition> =
    repository.dispatchPreSubmit()
