/*
 * Fetches one fuel-frequency item by id from the repository, so callers must run inside a
 * coroutine.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * list详情
 */
suspend internal fun MyFragViewModel.checkFuelItemRequest(id :String)  : LuYunResponse<FuelFrequencyBean>{
    return repository.checkFuelFrequencyItem(id)

}
