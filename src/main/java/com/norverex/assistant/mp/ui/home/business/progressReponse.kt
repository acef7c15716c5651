/*
 * Suspending pass-through that forwards id to repository.getBussinessContractDone and returns that
 * call's result unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

suspend fun BusinessViewModel.progressReponse(id:String) = repository.getBussinessContractDone(id)
