/*
 * Puts the failed captain stats response's error description into errMsg, the same field the main
 * and driver error handlers overwrite.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showInspectStatsMainCaptainError(result: LuYunResponse<InspectStatsList_New>) {
    errMsg.value = result.error_description
}
