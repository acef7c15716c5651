/*
 * Publishes the integer payload of the whether-inspect response to mWhetherInspect, replacing its
 * previous value.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.origin.LuYunResponse

// part of InspectViewModel.checkProcessWhetherInspect
internal suspend fun InspectViewModel.applyWhetherInspect(resultDetails: LuYunResponse<Int>) {
    mWhetherInspect.value = resultDetails.data
}
