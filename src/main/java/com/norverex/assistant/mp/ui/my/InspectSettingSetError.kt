/*
 * Writes the inspection-setting error_description into errMsg, the same field the fuel error
 * handlers write.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.InspectSetingBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*设置车检方式*/
fun MyFragViewModel.inspectSettingSetError(response: LuYunResponse<InspectSetingBean>) {
    errMsg.value = response.error_description
}
