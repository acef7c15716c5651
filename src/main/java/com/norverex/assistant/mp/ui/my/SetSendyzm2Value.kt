/*
 * Stores the untyped data of a response such as requestSendyzm2's in myzm2.value.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取 myzm2
 */
fun MyFragViewModel.setSendyzm2Value(result: LuYunResponse<Any>) {
    myzm2.value = result.data
}
