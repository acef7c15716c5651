/*
 * Writes a failed insert response's error_description into errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.dataBaoxianInsertError(finallyResponse: LuYunResponse<Any?>) {
    errMsg.value = finallyResponse.error_description
}
