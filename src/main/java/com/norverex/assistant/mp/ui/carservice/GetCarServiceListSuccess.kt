/*
 * Publishes the DataList of a successful car service list response through
 * mCarServiceBusinessList, the field the "my" list success also writes.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.DataList
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun applyCarServiceListSuccess(
    modle: CarServiceViewModle,
    resultDetails: LuYunResponse<DataList>
) {
    modle.mCarServiceBusinessList.value = resultDetails.data
}
