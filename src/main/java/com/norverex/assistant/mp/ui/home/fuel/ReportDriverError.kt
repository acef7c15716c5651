/*
 * Copies the response's error_description into errMsg; the data payload is ignored.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.origin.LuYunResponse

private fun FuelViewModel.reportDriverError(finallyResponse: LuYunResponse<Any>) {
    errMsg.value = finallyResponse.error_description
}
