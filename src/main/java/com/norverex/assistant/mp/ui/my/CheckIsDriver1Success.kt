/*
 * Stores the data of a successful checkIsDriver1 response in mIsDriver1, kept apart from
 * mIsDriver.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.checkIsDriver1Success(result: LuYunResponse<IsDriver>) {
    mIsDriver1.value = result.data
}
