/*
 * Stores the data of a UserToken response, such as requestSendyzm returns, in mRegisterUser.value,
 * replacing whatever it held before.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取注册用户数据
 */
fun MyFragViewModel.setRegisterUser(result: LuYunResponse<UserToken>) {
    mRegisterUser.value = result.data
}
