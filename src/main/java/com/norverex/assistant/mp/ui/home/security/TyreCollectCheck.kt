/*
 * Queries tyre-collect data keyed by the first dictionary entry's value; type 1 and 2 pick their
 * own repository query, any other type the third.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun checkTyreCollect(
    type: Int,
    model: SecurityViewModel,
    response: LuYunResponse<List<DictData>>,
): LuYunResponse<TyreCollectData> {
    // Missing data, an empty list or a null value all yield "".
    val found = response.data?.firstOrNull()?.value ?: ""
    return when (type) {
        1 -> model.repository.checkProcessTyreCollectData(found,1)
        2 -> model.repository.checkProcessTyreCollectData2(found,1)
        else -> model.repository.checkProcessTyreCollectData3(found,1)
    }
}
