/*
 * Copies a failed save's error_description into errMsg for observers.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.dataInsertSaveError(response: LuYunResponse<Any?>) {
    errMsg.value = response.error_description

}
