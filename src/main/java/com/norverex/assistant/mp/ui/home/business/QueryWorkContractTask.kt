package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the customer's dispatch contracts on the IO dispatcher, then publishes them or the error message.
internal class QueryWorkContractTask(
    private val isRefresh: Boolean,
    private val model: BusinessViewModel,
    private val customId: String
) {
    suspend operator fun invoke() {
        // withContext returns to the caller's dispatcher, so the handlers below run there, not on
        // IO.
        val response = withContext(Dispatchers.IO) {
            QueryContractRequest(model, customId).invoke()
        }
        // Built before the outcome is known; only the success handler publishes it.
        val contractResult = BusinessViewModel.ContractBean(response.data, isRefresh)
        executeResponse(response, { QueryContractBeanUpdate(model, contractResult).invoke() }, { QueryContractError(model, response).invoke() })
    }
}
