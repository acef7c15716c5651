/*
 * Forwards to the service's checkProcessQRCode1 call and returns its QRCodeData response as is,
 * without catching errors.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.QRCodeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessQRCode1(): LuYunResponse<QRCodeData>{
    return MyFragRetrofitClient.serviceApi.checkProcessQRCode1()
}
