/*
 * Writes the DataList of a successful "my" list response into mCarServiceBusinessList, overwriting
 * whatever the general list stored there.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.DataList
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun applyMyCarServiceListSuccess(
    modle: CarServiceViewModle,
    resultDetails: LuYunResponse<DataList>
) {
    modle.mCarServiceBusinessList.value = resultDetails.data
}
