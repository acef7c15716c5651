/*
 * Copies a tyre insert response's error_description into errMsg.value, replacing the previous
 * message.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.updateInsertTyreError(resultDetails: LuYunResponse<*>) {
    errMsg.value = resultDetails.error_description
}
