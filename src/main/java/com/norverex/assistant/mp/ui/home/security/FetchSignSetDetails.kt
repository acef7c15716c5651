/*
 * Lets SecurityViewModel get one SignSetData, not a list, by suspending on its repository's
 * getSignSet call.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignSetData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.fetchSignSetDetails(): LuYunResponse<SignSetData> = repository.getSignSet()
