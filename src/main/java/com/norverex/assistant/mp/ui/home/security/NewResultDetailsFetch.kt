/*
 * Fetches result details by id through repository.checkProcessTrainDetailNew, returning the same
 * response type as fetchDriverResultDetails.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityTrainDetailBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.fetchNewResultDetails(
    id: String
): LuYunResponse<SecurityTrainDetailBean> =
    repository.checkProcessTrainDetailNew(id)
