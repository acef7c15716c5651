/*
 * Has the same shape as OcrImgBlock but calls OcrImga, whose response is typed as mOcr rather than
 * mOcrd. Both arguments pass through unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun OcrImgaBlock(imgFile: String,type: String): LuYunResponse<mOcr> {
    return VehicleRetrofitClient.serviceApi.OcrImga(imgFile,type)
}
