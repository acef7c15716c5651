/*
 * Identical to setQRCodeError; both write the same errMsg, so the latest call wins.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.QRCodeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.setQRCodeError1(checkProcess: LuYunResponse<QRCodeData>) {
    errMsg.value = checkProcess.error_description
}
