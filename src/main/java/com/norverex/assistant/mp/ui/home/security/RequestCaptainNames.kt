/*
 * Suspends while the view model's repository performs the captain-name lookup.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun requestCaptainNames(viewModel: SecurityViewModel) =
    viewModel.repository.checkProcessSelectCaptainName()
