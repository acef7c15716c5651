/*
 * Suspends while the parts service API returns the tree nodes for the given id, which are passed
 * back as received.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient
import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun getPartsTree(id: String): LuYunResponse<MutableList<PartsTreeData>> {
    return PartsRetrofitClient.serviceApi.getPartsTree(id)
}
