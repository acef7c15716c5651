/*
 * Same as fetchQRCodeProcess, but calls the repository's checkProcessQRCode1 instead.
 */
package com.norverex.assistant.mp.ui.my

internal suspend fun MyFragViewModel.fetchQRCodeProcess1() =
    repository.checkProcessQRCode1()
