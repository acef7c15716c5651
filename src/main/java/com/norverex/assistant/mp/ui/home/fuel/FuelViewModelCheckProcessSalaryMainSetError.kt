/*
 * Writes a salary response's error description to errMsg, which the parts and stock setters also
 * overwrite.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.SalaryMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun FuelViewModel.setSalaryMainError(result: LuYunResponse<SalaryMainData>) {
    errMsg.value = result.error_description
}
