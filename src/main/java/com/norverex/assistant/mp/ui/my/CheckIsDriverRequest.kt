/*
 * Suspending lookup that passes uid to repository.checkIsDriver, the counterpart of
 * checkIsDriver1Request.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.origin.LuYunResponse

//查询是否驾驶员
suspend fun MyFragViewModel.checkIsDriverRequest(uid: String): LuYunResponse<IsDriver> {
    return repository.checkIsDriver(uid)

}
