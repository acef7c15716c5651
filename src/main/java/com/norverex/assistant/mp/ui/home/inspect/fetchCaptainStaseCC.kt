/*
 * Suspending ViewModel extension that passes the department, type and accident-time strings to the
 * repository's checkProcessCaptainStase and returns its wrapped response unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.fetchCaptainStaseCC(
    deptId: String,
    type: String,
    accidentsTime: String
): LuYunResponse<InspectCaptainStaseData> {
    return repository.checkProcessCaptainStase(deptId, type, accidentsTime)
}
