/*
 * Stores the String data of a response in mTempToken.value, replacing its previous content.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取临时令牌
 */
fun MyFragViewModel.setTempToken(result: LuYunResponse<String>) {
    mTempToken.value = result.data
}
