/*
 * Sets errMsg to the error_description of a cancellation response, overwriting any earlier
 * message.
 */
package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 注銷的消息
 */
@SuppressLint("CheckResult")
internal suspend fun MyFragViewModel.showUserCancelError(resultDetails: LuYunResponse<Any>) {
    errMsg.value = resultDetails.error_description
}
