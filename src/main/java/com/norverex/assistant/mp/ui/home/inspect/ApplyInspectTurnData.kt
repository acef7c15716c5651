/*
 * Publishes the turn payload to mInspectTurnData; the error description is read only by
 * applyCheckProcessTurnError.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectTurnData
import com.norverex.assistant.mp.data.origin.LuYunResponse

// part of InspectViewModel.checkProcessTurn
internal suspend fun InspectViewModel.applyInspectTurnData(result: LuYunResponse<InspectTurnData>) {
    mInspectTurnData.value = result.data
}
