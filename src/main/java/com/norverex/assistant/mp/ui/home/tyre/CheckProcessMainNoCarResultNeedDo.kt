package com.norverex.assistant.mp.ui.home.tyre

/**
 * Must run inside a coroutine; any exception from the repository reaches the caller unhandled.
 */
suspend fun TyreViewModel.checkProcessMainNoCarResultNeedDo(type: String, userId: String) = repository.checkProcessMainNoCar(type, userId)
