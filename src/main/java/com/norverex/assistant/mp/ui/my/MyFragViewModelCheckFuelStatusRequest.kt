/*
 * Fetches the status of the fuel-frequency item with the given id from the repository.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 请求
 */
suspend internal fun MyFragViewModel.checkFuelStatusRequest(id : String) :  LuYunResponse<Any>{
    return repository.checkFuelFrequencyItemStatus(id)

}
