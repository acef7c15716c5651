/*
 * Puts the failed main stats response's error description into errMsg, the field the captain and
 * driver error handlers also overwrite.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showInspectStatsMainError(result: LuYunResponse<InspectStatsList_New>) {
    errMsg.value = result.error_description
}
