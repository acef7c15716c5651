/*
 * Requests details for the given instanceId through checkProcessDetailsLiu2 and returns the
 * InspectLiuchengData2 response unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkProessResultDetailsLiuCall(instanceId: String): LuYunResponse<InspectLiuchengData2> {
    return repository.checkProcessDetailsLiu2(instanceId)
}
