/*
 * Copies the error_description of a password update response into errMsg, replacing whatever
 * message it held before.
 */
package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 發送错误消息
 */
@SuppressLint("CheckResult")
internal suspend fun MyFragViewModel.showPasswordErrorMessage(resultDetails: LuYunResponse<Any>) {
    errMsg.value = resultDetails.error_description
}
