/*
 * Copies a part insert response's error_description into errMsg, which the other error updaters
 * also overwrite.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.updatePartInsertError(resultDetails: LuYunResponse<*>) {
    errMsg.value = resultDetails.error_description
}
