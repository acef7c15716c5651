/*
 * Publishes the salary list from a response by storing its data field in mSalaryBean, without any
 * filtering.
 */
package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import com.norverex.assistant.mp.data.datas.SalaryItemBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

@SuppressLint("CheckResult")
internal suspend fun MyFragViewModel.showSalaryData(response: LuYunResponse<List<SalaryItemBean>>) {
    mSalaryBean.value = response.data
}
