/*
 * Assigns a title response's data to list_title, replacing the title list set by an earlier call.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.TitleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setTitleList(model: MonitorViewModel, result: LuYunResponse<List<TitleBean>>) {
    model.list_title.value = result.data
}
