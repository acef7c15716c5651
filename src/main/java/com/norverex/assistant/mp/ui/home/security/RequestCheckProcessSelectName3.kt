/*
 * Suspending wrapper that returns the repository's SelectNameBean3 response unchanged.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 向仓库请求 SelectNameBean3 数据
 */
internal suspend fun SecurityViewModel.requestCheckProcessSelectName3(): LuYunResponse<SelectNameBean3> {
    // Unlike the other requests here, this one takes no department id.
    return repository.checkProcessSelectName3()
}
