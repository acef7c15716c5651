/*
 * Fetches people data for a result id, returning the response from
 * repository.checkProcessTrainDetailPeople without inspecting or transforming it.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityTrainDetailPeopleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.fetchNewResultDetailsPeople(
    id: String
): LuYunResponse<SecurityTrainDetailPeopleData> =
    repository.checkProcessTrainDetailPeople(id)
