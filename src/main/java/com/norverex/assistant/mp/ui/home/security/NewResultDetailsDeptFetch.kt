/*
 * Fetches the department list for a result id, returning the response from
 * repository.checkProcessTrainDetaiDept unchanged.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityTrainDetailDept
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.fetchNewResultDetailsDept(
    id: String
): LuYunResponse<List<SecurityTrainDetailDept>> =
    repository.checkProcessTrainDetaiDept(id)
