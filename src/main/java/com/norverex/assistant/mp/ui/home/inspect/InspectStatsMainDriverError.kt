/*
 * Puts the failed driver stats response's error description into errMsg, replacing any message set
 * by the main or captain error handlers.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showInspectStatsMainDriverError(result: LuYunResponse<InspectStatsList_New>) {
    errMsg.value = result.error_description
}
