/*
 * Publishes the data from a successful work-day settings insert response through mInsert4.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun MyFragViewModel.insertWorkDaysSettingSuccess(resultDetails: LuYunResponse<Any>) {
    mInsert4.value = resultDetails.data
}
