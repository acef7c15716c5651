/*
 * Loads one Record30 by id through the shared service client; the response comes back here without
 * any checking or unwrapping.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessAnnouncementDetailBlock(id: String): LuYunResponse<Record30> {
    return BusinessRetrofitClient.serviceApi.checkProcessAnnouncementDetail(id)
}
