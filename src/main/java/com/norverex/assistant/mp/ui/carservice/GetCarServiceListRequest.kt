/*
 * Suspending pass-through that forwards paging, filter and creation-time arguments, all strings,
 * to the repository and returns its response unchanged.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.DataList
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun fetchCarServiceList(
    modle: CarServiceViewModle,
    current: String,
    carTypeIds: String,
    carLongIds: String,
    carWeightIds: String,
    size: String,
    leaseType: String,
    addressChoose: String,
    createTimeBegin: String,
    createTimeEnd: String
): LuYunResponse<DataList> {
    // Arguments are positional, so their order must match getCarServiceList's parameters.
    return modle.repository.getCarServiceList(current,carTypeIds,carLongIds,carWeightIds,size,leaseType,addressChoose,createTimeBegin,createTimeEnd)
}
