/*
 * Stores the Any-typed data of a successful join-company insert response in mInsert12.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.checkJoinCompanyInsertSuccess(resultDetails: LuYunResponse<Any>) {
    mInsert12.value = resultDetails.data
}
