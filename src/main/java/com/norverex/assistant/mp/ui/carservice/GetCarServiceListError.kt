/*
 * Puts the error_description of a failed car service list response into the view model's errMsg.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.datas.DataList
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun reportCarServiceListError(
    modle: CarServiceViewModle,
    resultDetails: LuYunResponse<DataList>
) {
    modle.errMsg.value = resultDetails.error_description
}
