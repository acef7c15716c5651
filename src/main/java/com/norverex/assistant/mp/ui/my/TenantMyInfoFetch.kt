/*
 * Suspends on repository.getTenantMyInfo and returns the result untouched, taking no arguments.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 租户端 - 获取个人信息
 */
internal suspend fun MyFragViewModel.tenantMyInfoFetch(): LuYunResponse<MyInfoBean> {
    return repository.getTenantMyInfo()
}
