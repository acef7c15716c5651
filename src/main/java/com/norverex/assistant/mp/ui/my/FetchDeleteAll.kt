/*
 * Suspends on repository.deleteAll with the given type and returns whatever it yields.
 */
package com.norverex.assistant.mp.ui.my

suspend fun MyFragViewModel.fetchDeleteAll(type:String) = repository.deleteAll(type)
