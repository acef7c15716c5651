/*
 * Stores the driver stats response data in list_inspect, overwriting whatever the main or captain
 * success handler put there.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showInspectStatsMainDriver(result: LuYunResponse<InspectStatsList_New>) {
    list_inspect.value = result.data
}
