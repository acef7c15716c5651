/*
 * Suspends while the repository runs checkProcessQRCode, returning its result unchanged.
 */
package com.norverex.assistant.mp.ui.my

internal suspend fun MyFragViewModel.fetchQRCodeProcess() =
    repository.checkProcessQRCode()
