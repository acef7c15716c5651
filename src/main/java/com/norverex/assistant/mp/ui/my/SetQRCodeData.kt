/*
 * Stores a QR-code response's data in mQRCodeData, overwriting the previous value; error fields
 * are ignored.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.QRCodeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.setQRCodeData(checkProcess: LuYunResponse<QRCodeData>) {
    mQRCodeData.value = checkProcess.data
}
