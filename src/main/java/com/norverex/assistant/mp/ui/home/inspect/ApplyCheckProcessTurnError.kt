/*
 * Copies a turn response's error description into errMsg, overwriting any message the view model
 * held before.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectTurnData
import com.norverex.assistant.mp.data.origin.LuYunResponse

// part of InspectViewModel.checkProcessTurn
internal suspend fun InspectViewModel.applyCheckProcessTurnError(result: LuYunResponse<InspectTurnData>) {
    errMsg.value = result.error_description
}
