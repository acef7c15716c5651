/*
 * Copies a failed delete-all's error_description into errMsg for observers.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.deleteAllError(response: LuYunResponse<Any?>) {
    errMsg.value = response.error_description

}
