package com.norverex.assistant.mp.ui.home.tyre

/**
 * The query string goes through unchanged, with no encoding or validation here.
 */
suspend fun TyreViewModel.checkProcessDoneResult(queryParams: String) = repository.checkProcessDone(queryParams)
