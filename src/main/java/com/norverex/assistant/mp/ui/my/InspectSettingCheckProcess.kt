/*
 * Suspending extension that passes the given type string to checkInspectSetting and returns that
 * response as is.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.InspectSetingBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*设置车检方式*/
suspend fun MyFragViewModel.inspectSettingCheckProcess (type: String) : LuYunResponse<InspectSetingBean> {
    return repository.checkInspectSetting(type)
}
