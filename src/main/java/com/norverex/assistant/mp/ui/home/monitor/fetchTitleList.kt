/*
 * Fetches title entries through the view model's repository, passing isApp and deptId straight
 * through and returning the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.TitleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun fetchTitleList(model: MonitorViewModel, isApp: String, deptId: String): LuYunResponse<List<TitleBean>> {
    return model.repository.checkTitleList(isApp, deptId)
}
