/*
 * Suspending pass-through that returns the repository's checkProcessSend response without changing
 * it.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.loadProcessSend(): LuYunResponse<NeedDoBean> = repository.checkProcessSend()
