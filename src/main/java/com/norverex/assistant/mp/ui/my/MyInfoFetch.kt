/*
 * Suspends on repository.getmyinfo and returns its response as is, building no request body.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取个人信息
 */
internal suspend fun MyFragViewModel.myInfoFetch(): LuYunResponse<MyInfoBean> {
    return repository.getmyinfo()
}
