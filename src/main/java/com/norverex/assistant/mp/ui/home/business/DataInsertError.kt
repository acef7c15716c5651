/*
 * Publishes a failed insert's error_description to errMsg for observers.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.dataInsertError(response: LuYunResponse<Any?>) {
    errMsg.value = response.error_description

}
