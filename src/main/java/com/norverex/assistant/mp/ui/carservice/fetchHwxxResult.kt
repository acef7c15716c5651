/*
 * Suspends on repository.checkHwxx with cargo_type and returns its response as is; nothing here
 * catches exceptions.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.DataCarType
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun CarServiceViewModle.fetchHwxxResult(cargo_type:String): LuYunResponse<List<DataCarType>> {
    return repository.checkHwxx(cargo_type)
}
