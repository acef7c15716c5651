/*
 * Fetches month-level inspection statistics by passing the id, type and accidents time unchanged
 * to the repository's checkProcessTJFXMoth.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun InspectViewModel.fetchMonthlyInspectStats(
        Id: String,
        type: String,
        accidentsTime: String
): LuYunResponse<InspectCaptainStaseData> {

    return repository.checkProcessTJFXMoth(Id, type, accidentsTime)

}
