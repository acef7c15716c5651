/*
 * Suspending, argument-free call to serviceApi.checkPersionPostList that returns its LuYunResponse
 * of a MutableList of PersionData unchanged, with no catching.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.PersionData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkPersionPostListBlock(): LuYunResponse<MutableList<PersionData>> {
    return VehicleRetrofitClient.serviceApi.checkPersionPostList()
}
