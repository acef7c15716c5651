/*
 * Fetches sign details for a result id and a user id, passing both unchanged to
 * repository.checkProcessTrainDetailSign.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityTrainDetailSignBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.fetchDriverResultDetailsSign(
    id: String,
    userId: String
): LuYunResponse<SecurityTrainDetailSignBean> =
    repository.checkProcessTrainDetailSign(id, userId)
