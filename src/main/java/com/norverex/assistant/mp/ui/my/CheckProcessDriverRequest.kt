/*
 * Loads the personal information for the given uid through the view model's repository, and invoke
 * suspends, so callers need a coroutine.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取个人信息 请求类
 */
class CheckProcessDriverRequest(
    private val model: MyFragViewModel,
    private val uid: String
) {
    suspend operator fun invoke(): LuYunResponse<MyFragUserBean> {
        return model.repository.checkProcessDriver(uid)
    }
}
