/*
 * Fetches day-level inspection statistics by passing the id, type and accidents time unchanged to
 * the repository's checkProcessTJFXDay.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun InspectViewModel.fetchDayInspectStats(
        Id: String,
        type: String,
        accidentsTime: String
): LuYunResponse<InspectCaptainStaseData> {

    return repository.checkProcessTJFXDay(Id, type, accidentsTime)

}
