package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Posts the error description of the final response to errMsg.
 * @param viewModel BusinessViewModel
 * @param finallyResponse ObjectRef<LuYunResponse<Serializable>>
 */
private fun setProcessEditorErrorMsg(
    viewModel: BusinessViewModel,
    finallyResponse: Ref.ObjectRef<LuYunResponse<Serializable>>
) {
    // Reads element when called, so the message comes from whichever response was last stored in
    // the shared ref.
    viewModel.errMsg.value = finallyResponse.element.error_description
}
