/*
 * Publishes the data of a company check-out response through mInsertOut, leaving errMsg untouched.
 */
package com.norverex.assistant.mp.ui.login

import com.norverex.assistant.mp.data.datas.MyCompanyDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun LoginViewModel.checkOutCompanyInsertOut(result: LuYunResponse<MyCompanyDataBean>) {
    mInsertOut.value = result.data
}
