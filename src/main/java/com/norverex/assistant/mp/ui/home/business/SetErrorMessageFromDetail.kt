/*
 * Detail-typed overload, chosen over the star-projected one for such responses; copies
 * error_description into errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.setErrorMessage(response: LuYunResponse<DepatchVehicleDetailData>) {
    errMsg.value = response.error_description
}
