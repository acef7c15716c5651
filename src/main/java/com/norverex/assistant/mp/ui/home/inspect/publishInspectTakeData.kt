/*
 * Publishes the response's data list to mListInspectTakeData, which replaces whatever value
 * observers last received.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectTakeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.publishInspectTakeData(resultDetails: LuYunResponse<out List<InspectTakeData>>) {
    mListInspectTakeData.value = resultDetails.data
}
