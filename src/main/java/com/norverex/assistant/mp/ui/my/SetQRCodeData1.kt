/*
 * Like setQRCodeData, but writes to the separate mQRCodeData1, leaving mQRCodeData untouched.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.QRCodeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.setQRCodeData1(checkProcess: LuYunResponse<QRCodeData>) {
    mQRCodeData1.value = checkProcess.data
}
