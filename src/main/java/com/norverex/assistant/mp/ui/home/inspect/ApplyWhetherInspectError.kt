/*
 * Copies the whether-inspect response's error description into errMsg, the same field the other
 * error appliers write.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

// part of InspectViewModel.checkProcessWhetherInspect
internal suspend fun InspectViewModel.applyWhetherInspectError(resultDetails: LuYunResponse<Int>) {
    errMsg.value = resultDetails.error_description
}
