package com.norverex.assistant.mp.ext

import com.norverex.assistant.mp.data.origin.LuYunResponseCommonConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Has no members; extensions such as getDateString are top-level functions in this package.
 */
object Ext {


}

/**
 * Runs [errorBlock] when the answer reports a failure, otherwise [successBlock]. A failure is an
 * answer with a non-empty error (its text is in error_description), or one whose code is given
 * and is not 200 (its text is in msg). Both blocks run in the caller's coroutine.
 */
suspend fun executeResponse(
    response: LuYunResponseCommonConfig,
    successBlock: suspend CoroutineScope.() -> Unit,
    errorBlock: suspend CoroutineScope.() -> Unit
) {
    coroutineScope {
        val failed = !response.error.isNullOrEmpty() ||
                (response.code != null && response.code != "200")
        if (failed) errorBlock() else successBlock()
    }
}
