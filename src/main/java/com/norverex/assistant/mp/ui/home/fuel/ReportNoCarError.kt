/*
 * Copies error_description from a FuelMainData response into errMsg, overwriting the previous
 * message and ignoring the data.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

private fun FuelViewModel.reportNoCarError(finallyResponse: LuYunResponse<FuelMainData>) {

    errMsg.value = finallyResponse.error_description
}
