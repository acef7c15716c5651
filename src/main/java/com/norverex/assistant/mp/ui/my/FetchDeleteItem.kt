/*
 * Suspends on repository.deleteItem for the given id and returns its result unchanged.
 */
package com.norverex.assistant.mp.ui.my

suspend fun MyFragViewModel.fetchDeleteItem(id:String) = repository.deleteItem(id)
