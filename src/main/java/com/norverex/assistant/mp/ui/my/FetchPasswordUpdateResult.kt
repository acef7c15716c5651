package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 发送更新密碼的請求
 */
@SuppressLint("CheckResult")
internal suspend fun MyFragViewModel.fetchPasswordUpdateResult(userId: String, oldPass: String, newPass: String): LuYunResponse<Any> {
    //发送更新密碼的請求
    return repositoryVehicle.checkProcessUdpatePassword(userId, oldPass, newPass)
}
