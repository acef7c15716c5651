/*
 * Suspends while repositoryLogin fetches a temp token and returns its result unchanged.
 */
package com.norverex.assistant.mp.ui.my

suspend fun MyFragViewModel.tempTokenResult() = repositoryLogin.tempToken()
