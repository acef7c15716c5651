/*
 * Forwards five optional filter strings to the security client's service API in one suspend call
 * and returns the LuYunResponse wrapper unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SafeListBean_Top
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The arguments pass through in their declared order, and any of them may be null.
 */
internal suspend fun checkProessTop3NewRequest(
    deptIds: String?, datetype: String?, type: String?, year: String?, mons: String?
): LuYunResponse<SafeListBean_Top> =
    SecurityRetrofitClient.serviceApi.checkProessTop3New(
        deptIds,
        datetype,
        type,
        year,
        mons
    )
