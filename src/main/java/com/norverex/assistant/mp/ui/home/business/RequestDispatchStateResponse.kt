/*
 * Suspends on repository.checkProcessDispatchState for the given id and returns that call's result
 * as its own.
 */
package com.norverex.assistant.mp.ui.home.business

suspend fun BusinessViewModel.requestDispatchStateResponse(id: String) =
    repository.checkProcessDispatchState(id)
