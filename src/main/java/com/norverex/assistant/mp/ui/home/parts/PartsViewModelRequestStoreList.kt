/*
 * Fetches the parts store selection list straight from the repository and returns it unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

suspend fun PartsViewModel.requestStoreList() = repository.getPartsstoreSelect()
