/*
 * Suspending wrapper that asks the repository for the OneInspectBean list of a department.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 按部门 id 向仓库请求 OneInspectBean 列表
 */
internal suspend fun SecurityViewModel.requestCheckProcessSelectNameSafe(deptId: String?): LuYunResponse<List<OneInspectBean>> {
    // Returns the whole response; the setters read its data or its error_description.
    return repository.checkProcessSelectNameSafe(deptId)
}
