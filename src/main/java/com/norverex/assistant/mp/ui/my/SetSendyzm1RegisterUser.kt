/*
 * Puts the untyped data of a response such as requestSendyzm1's into mRegisterUser.value, the same
 * field that setRegisterUser fills.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取注册用户数据
 */
fun MyFragViewModel.setSendyzm1RegisterUser(result: LuYunResponse<Any>) {
    mRegisterUser.value = result.data
}
