package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Reads the response's error field, not error_description as elsewhere.
 */
internal fun TyreViewModel.setTyreError(result: LuYunResponse<TyreData>) {
    errMsg.value = result.error
}
