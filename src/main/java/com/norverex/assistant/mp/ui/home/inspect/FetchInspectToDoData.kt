/*
 * Forwards id, accidentsTime and the current/size paging values, in that order, to the
 * repository's checkProcessTJFXVDay and returns its raw response unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun fetchInspectToDoData(
    model: InspectViewModel,
    id: String,
    accidentsTime: String,
    current: Int,
    size: Int
): LuYunResponse<InspectToDoBeanData> {
    return model.repository.checkProcessTJFXVDay(id, accidentsTime, current, size)
}
