/*
 * Puts a title response's error_description into errMsg, overwriting any message the other error
 * setters left there.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.TitleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setTitleError(model: MonitorViewModel, result: LuYunResponse<List<TitleBean>>) {
    model.errMsg.value = result.error_description
}
