/*
 * Sends the front-side driver licence input to serviceApi for recognition and returns the parsed
 * DriverOcrData response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**识别驾驶证 正面 */
suspend fun checkDriverLicenseOcrBlock(front: String): LuYunResponse<DriverOcrData> {
    // The front string is passed straight through without checks.
    return VehicleRetrofitClient.serviceApi.checkDriverLicenseOcr(front)
}
