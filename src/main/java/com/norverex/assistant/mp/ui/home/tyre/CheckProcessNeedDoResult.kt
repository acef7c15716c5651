package com.norverex.assistant.mp.ui.home.tyre

/**
 * The query string is passed on as given, with no encoding or validation here.
 */
suspend fun TyreViewModel.checkProcessNeedDoResult(queryParams: String) =
    repository.checkProcessNeedDo(queryParams)
