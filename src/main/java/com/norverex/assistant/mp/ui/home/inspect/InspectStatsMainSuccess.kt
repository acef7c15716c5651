/*
 * Stores the main stats response data in list_inspect, the list the captain and driver success
 * handlers also replace.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showInspectStatsMain(result: LuYunResponse<InspectStatsList_New>) {
    list_inspect.value = result.data
}
