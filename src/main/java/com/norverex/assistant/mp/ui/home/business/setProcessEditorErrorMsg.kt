package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Posts the error description of the final response to errMsg.
 * @param viewModel BusinessViewModel
 * @param finallyResponse ObjectRef<LuYunResponse<Serializable>>
 */
internal fun setProcessEditorErrorMsg(
    viewModel: BusinessViewModel,
    finallyResponse: LuYunResponse<*>
) {
    // Reads element when called, so the message comes from whichever response was last stored in
    // the shared ref.
    viewModel.errMsg.value = finallyResponse.error_description
}
