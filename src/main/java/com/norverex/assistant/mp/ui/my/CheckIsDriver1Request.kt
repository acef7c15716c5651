/*
 * Suspending lookup that passes uid to repository.checkIsDriver1 and returns its response without
 * inspecting it.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

//查询是否驾驶员
suspend fun MyFragViewModel.checkIsDriver1Request(uid: String): LuYunResponse<IsDriver> {
    return repository.checkIsDriver1(uid)

}
