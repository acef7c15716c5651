/*
 * Copies any response's error_description, whatever its payload type, into errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.setErrorMessage(it: LuYunResponse<*>) {
    errMsg.value = it.error_description
}
