/*
 * Stores a successful checkIsDriver response's data in mIsDriver, while the checkIsDriver1 path
 * fills mIsDriver1.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.checkIsDriverSuccess(result: LuYunResponse<IsDriver>) {
    mIsDriver.value = result.data
}
