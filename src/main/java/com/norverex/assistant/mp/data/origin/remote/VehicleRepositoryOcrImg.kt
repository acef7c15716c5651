/*
 * Sends the imgFile string and a type to OcrImg on the shared service and returns its mOcrd result
 * wrapped in LuYunResponse.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.mOcrd
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun OcrImgBlock(imgFile: String,type: String): LuYunResponse<mOcrd> {
    return VehicleRetrofitClient.serviceApi.OcrImg(imgFile,type)
}
