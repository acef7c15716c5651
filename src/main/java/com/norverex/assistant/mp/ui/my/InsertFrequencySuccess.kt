/*
 * Publishes the response data through mInsert1, which is separate from mInsert5 used for the
 * finish result.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * insertFrequencyItem - 调用成功
 */
internal fun MyFragViewModel.insertFrequencySuccess(resultDetails: LuYunResponse<Any>){
    mInsert1.value = resultDetails.data
}
