/*
 * Stores the data of an already received home-data response in the view model's mInspectMainBean,
 * replacing the previous value; null data is stored as null.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.InspectMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/***
 * 监测首页数据
 */
internal class CheckProcessMainData(
    private val viewModel: MonitorViewModel,
    private val result: LuYunResponse<InspectMainBean?>
) {
    operator fun invoke() {
        viewModel.mInspectMainBean.value = result.data
    }
}
