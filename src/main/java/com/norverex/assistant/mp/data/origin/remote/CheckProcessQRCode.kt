/*
 * Suspends on the shared service API's QR-code call and returns its wrapped QRCodeData response
 * untouched; thrown exceptions propagate.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.QRCodeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessQRCode(): LuYunResponse<QRCodeData> {
    return MyFragRetrofitClient.serviceApi.checkProcessQRCode()
}
