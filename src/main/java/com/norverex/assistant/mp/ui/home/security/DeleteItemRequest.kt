/*
 * Passes the id straight to repository.deleteItem and returns its result.
 */
package com.norverex.assistant.mp.ui.home.security

internal suspend fun SecurityViewModel.deleteItemRequest(id: String) =
    repository.deleteItem(id)
