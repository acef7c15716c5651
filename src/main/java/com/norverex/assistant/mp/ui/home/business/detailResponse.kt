/*
 * Suspending pass-through that hands workId to repository.getBussinessDispatchList and returns
 * whatever that call returns.
 */
package com.norverex.assistant.mp.ui.home.business

suspend fun BusinessViewModel.detailResponse(workId:String) = repository.getBussinessDispatchList(workId)
