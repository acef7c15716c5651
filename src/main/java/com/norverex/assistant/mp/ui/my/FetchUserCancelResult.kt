/*
 * Asks repositoryVehicle to process the account cancellation and returns its LuYunResponse
 * unchanged to the caller.
 */
package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取注销结果
 */
@SuppressLint("CheckResult")
internal suspend fun MyFragViewModel.fetchUserCancelResult(): LuYunResponse<Any> {
    return repositoryVehicle.checkProcessUserCancel()
}
