/*
 * Stores the payload of a stop/start operation response in mInsert, which the submit handler also
 * writes to.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *  应用停开操作返回数据
 */
fun BusinessViewModel.applyStopResponseData(customResponse: LuYunResponse<Any?>) {
    mInsert.value = customResponse.data
}
