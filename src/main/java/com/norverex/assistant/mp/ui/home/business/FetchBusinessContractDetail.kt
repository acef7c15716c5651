/*
 * Returns the repository's contract detail for an id and leaves the view model's state untouched.
 */
package com.norverex.assistant.mp.ui.home.business

suspend fun BusinessViewModel.fetchBusinessContractDetail(id: String) =
    repository.getBussinessContractDetail(id)
