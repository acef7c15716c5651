/*
 * Publishes the response's error_description through the view model's errMsg value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.onReadAllError(response: LuYunResponse<Any?>) {
    errMsg.value = response.error_description
}
