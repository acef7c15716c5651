/*
 * Suspends on repository.checkBzxx with cargo_pack and returns its response as is; nothing here
 * catches exceptions.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.DataCarType
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun CarServiceViewModle.fetchBzxxResult(cargo_pack:String): LuYunResponse<List<DataCarType>> {
    return repository.checkBzxx(cargo_pack)
}
