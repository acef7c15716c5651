/*
 * Stores the data of a notice message response in mNoticeMsgData1, replacing its previous value.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setNoticeMsgData(model: MonitorViewModel, response: LuYunResponse<NoticeMsgData1>) {
    model.mNoticeMsgData1.value = response.data
}
