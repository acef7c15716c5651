package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 请求
 */
suspend internal fun MyFragViewModel.checkFuelStatusRequest(id : String) :  LuYunResponse<*>{
    // The star type hides the payload type, while the status handlers take LuYunResponse<Any>.
    return repository.checkFuelFrequencyItemStatus(id)

}
