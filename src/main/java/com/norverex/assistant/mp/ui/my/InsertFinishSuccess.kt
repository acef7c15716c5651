/*
 * Publishes the response data through mInsert5 and does not read its error_description.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * insertFiniish - 调用成功
 */
internal fun MyFragViewModel.insertFinishSuccess(resultDetails: LuYunResponse<Any>){
    mInsert5.value = resultDetails.data
}
