/*
 * Stores the data of a process-my-company response in mListMyCompanyData, the same response type
 * checkProcessMyCompanyResult returns.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.datas.MyCompanyDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun LoginViewModel.checkProcessMyCompanyData(result: LuYunResponse<MyCompanyDataBean>) {
    mListMyCompanyData.value = result.data
}
