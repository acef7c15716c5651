/*
 * Fetches the finish check from the repository and hands back its response unchanged.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FinishData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 请求
 */
suspend internal fun MyFragViewModel.checkFinishRequest():  LuYunResponse<FinishData> {
    return repository.checkFinish()

}
