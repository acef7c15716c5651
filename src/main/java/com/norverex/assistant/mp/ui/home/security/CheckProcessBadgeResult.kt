/*
 * Passes category to repository.checkProcessBadge and returns its response directly; checking it
 * for errors is left to the caller.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.checkProcessBadgeResult(category: String): LuYunResponse<NewMessageAlertDatas> {
    return repository.checkProcessBadge(category)
}
