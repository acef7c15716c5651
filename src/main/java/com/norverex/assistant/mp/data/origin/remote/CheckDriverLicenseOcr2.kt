/*
 * Sends the back-side driver licence input to serviceApi for recognition, suspending until it
 * answers.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**识别驾驶证 反面 */
suspend fun checkDriverLicenseOcr2Block(back: String):LuYunResponse<Any>{
    // The payload is typed Any, so callers must cast it themselves.
    return VehicleRetrofitClient.serviceApi.checkDriverLicenseOcr2(back)
}
