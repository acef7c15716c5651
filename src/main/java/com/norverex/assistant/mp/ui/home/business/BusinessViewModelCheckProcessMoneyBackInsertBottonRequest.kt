/*
 * Forwards the six MoneyBackInsertBotton arguments unchanged, in the same order, to the repository
 * check.
 */
package com.norverex.assistant.mp.ui.home.business

/**
 * Suspends until the repository call returns and yields that call's result.
 */
internal suspend fun BusinessViewModel.requestMoneyBackInsertBotton(
    contractId: String,
    customerId: String,
    start: String,
    end: String,
    deptId: String,
    returnedAmount: String
) = repository.checkProcessMoneyBackInsertBotton(contractId, customerId, start, end, deptId, returnedAmount)
