/*
 * Copies the failed response's error_description into errMsg, the field all failure handlers here
 * set.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * insertFiniish - 调用失败
 */
internal fun MyFragViewModel.insertFinishError(resultDetails: LuYunResponse<Any>){
    errMsg.value = resultDetails.error_description
}
