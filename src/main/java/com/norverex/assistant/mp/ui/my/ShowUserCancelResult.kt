/*
 * Stores the data of a cancellation response in mInsert, unchecked, for whatever reads that field.
 */
package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 注銷的消息
 */
@SuppressLint("CheckResult")
internal suspend fun MyFragViewModel.showUserCancelResult(resultDetails: LuYunResponse<Any>) {
    mInsert.value = resultDetails.data
}
