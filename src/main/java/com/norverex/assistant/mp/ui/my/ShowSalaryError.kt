/*
 * Puts the error_description of a salary response into errMsg and leaves mSalaryBean untouched.
 */
package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import com.norverex.assistant.mp.data.datas.SalaryItemBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

@SuppressLint("CheckResult")
internal suspend fun MyFragViewModel.showSalaryError(response: LuYunResponse<List<SalaryItemBean>>) {
    errMsg.value = response.error_description
}
