/*
 * Suspends on repository.checkWorkDays, takes no arguments, and hands back its result.
 */
package com.norverex.assistant.mp.ui.my

suspend fun MyFragViewModel.fetchWorkDays() = repository.checkWorkDays()
