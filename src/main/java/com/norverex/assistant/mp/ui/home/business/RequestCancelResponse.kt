/*
 * Suspends while the view model's repository runs checkProcessDepatchCancel for the given id,
 * returning its result unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

suspend fun BusinessViewModel.requestCancelResponse(id: String) =
    repository.checkProcessDepatchCancel(id)
