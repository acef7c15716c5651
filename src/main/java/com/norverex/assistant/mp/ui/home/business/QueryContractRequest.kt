/*
 * Passes customId to repository.queryDispatchContontactDetail when invoked and returns that
 * suspend call's result.
 */
package com.norverex.assistant.mp.ui.home.business

internal class QueryContractRequest(
    private val model: BusinessViewModel,
    private val customId: String
) {
    suspend operator fun invoke() = model.repository.queryDispatchContontactDetail(customId)
}
