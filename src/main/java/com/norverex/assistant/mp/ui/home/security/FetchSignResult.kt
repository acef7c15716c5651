/*
 * Lets SecurityViewModel get sign-in results by suspending on its repository's signInResult call
 * and returning the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SignResultData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.fetchSignResult(signTimeIndexNew:String): LuYunResponse<List<SignResultData>> = repository.signInResult(signTimeIndexNew)
