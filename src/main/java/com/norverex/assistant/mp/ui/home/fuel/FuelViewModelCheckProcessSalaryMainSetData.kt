/*
 * Copies a salary response's data into mSalaryMainData; its error description is ignored here.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.SalaryMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun FuelViewModel.setSalaryMainData(result: LuYunResponse<SalaryMainData>) {
    mSalaryMainData.value = result.data
}
