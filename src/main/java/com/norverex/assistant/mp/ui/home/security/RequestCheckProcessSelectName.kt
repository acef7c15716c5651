/*
 * Suspending wrapper that passes a department id to the repository's user list request.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 按部门 id 向仓库请求人员列表
 */
internal suspend fun SecurityViewModel.requestCheckProcessSelectName(deptId: String?): LuYunResponse<List<UserInfo>> {
    // A null deptId is forwarded as is.
    return repository.checkProcessSelectNameNew(deptId)
}
