/*
 * Suspending wrapper that hands the type to repository.readAll unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

internal suspend fun BusinessViewModel.fetchCheckProcessChepai(type: String) =
    repository.readAll(type)
