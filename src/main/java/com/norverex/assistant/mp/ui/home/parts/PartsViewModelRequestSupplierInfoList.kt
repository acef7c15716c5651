/*
 * Fetches supplier select options from the repository and returns its result unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

suspend fun PartsViewModel.requestSupplierInfoList() = repository.getSupplierInFormationSelect("")
