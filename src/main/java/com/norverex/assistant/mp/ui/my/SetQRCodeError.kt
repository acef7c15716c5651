/*
 * Puts a QR-code response's error_description into errMsg, which setQRCodeError1 and
 * setScheduleDeleteError also overwrite.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.QRCodeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.setQRCodeError(checkProcess: LuYunResponse<QRCodeData>) {
    errMsg.value = checkProcess.error_description
}
