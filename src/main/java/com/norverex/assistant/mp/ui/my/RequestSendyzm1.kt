/*
 * Suspending call with no arguments that returns the untyped response of repository.sendyzm1 as
 * is.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MyFragViewModel.requestSendyzm1(): LuYunResponse<Any> = repository.sendyzm1()
