/*
 * Puts the failed response's error_description into errMsg, the same field the other failure
 * handlers set.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * insertFrequencyItem - 调用失败
 */
internal fun MyFragViewModel.insertFrequencyError(resultDetails: LuYunResponse<Any>){
    errMsg.value = resultDetails.error_description
}
