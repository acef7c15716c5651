/*
 * Stores the captain stats response data in list_inspect, the field the main and driver handlers
 * also write, so the last to run wins.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showInspectStatsMainCaptain(result: LuYunResponse<InspectStatsList_New>) {
    list_inspect.value = result.data
}
