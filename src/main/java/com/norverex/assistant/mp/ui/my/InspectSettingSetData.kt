/*
 * Stores the inspection-setting response's data into mInspectSetingBean; its error fields are not
 * read here.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.InspectSetingBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*设置车检方式*/
fun MyFragViewModel.inspectSettingSetData(response: LuYunResponse<InspectSetingBean>) {
    mInspectSetingBean.value = response.data
}
