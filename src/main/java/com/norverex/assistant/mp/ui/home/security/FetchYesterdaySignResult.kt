/*
 * Calls the same repository signInResult as fetchSignResult, so the two differ only in parameter
 * name.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignResultData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.fetchYesterdaySignResult(yesterday:String): LuYunResponse<List<SignResultData>> = repository.signInResult(yesterday)
