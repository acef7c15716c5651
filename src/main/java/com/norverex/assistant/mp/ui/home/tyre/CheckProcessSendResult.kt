package com.norverex.assistant.mp.ui.home.tyre

/**
 * No encoding or validation here; repository exceptions reach the calling coroutine.
 */
suspend fun TyreViewModel.checkProcessSendResult(queryParams: String) =
    repository.checkProcessSend(queryParams)
