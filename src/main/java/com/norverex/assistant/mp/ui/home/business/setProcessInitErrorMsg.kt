package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Posts the error description of the final response to errMsg, or its msg when the check after
 * the call set one (流程表单没有配置, 没有派车单).
 * @param viewModel BusinessViewModel
 * @param finallyResponse LuYunResponse<ProcessInitData>
 */
internal fun setProcessInitErrorMsg(
    viewModel: BusinessViewModel,
    finallyResponse: LuYunResponse<ProcessInitData>
) {
    // Takes the response itself rather than a ref, so the message comes from the response the
    // caller passes in.
    viewModel.errMsg.value = finallyResponse.error_description ?: finallyResponse.msg
}
