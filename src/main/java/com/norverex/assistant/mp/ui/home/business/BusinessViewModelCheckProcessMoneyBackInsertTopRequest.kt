/*
 * Passes contractId and customerId straight to the repository's MoneyBackInsertTop check.
 */
package com.norverex.assistant.mp.ui.home.business

internal suspend fun BusinessViewModel.requestMoneyBackInsertTop(
    contractId: String,
    customerId: String
) = repository.checkProcessMoneyBackInsertTop(contractId, customerId)
