/*
 * Publishes an already built ContractBean through the view model's queryContractBean when invoked.
 */
package com.norverex.assistant.mp.ui.home.business

internal class QueryContractBeanUpdate(
    private val model: BusinessViewModel,
    private val contractBean: BusinessViewModel.ContractBean
) {
    operator fun invoke() {
        model.queryContractBean.value = contractBean
    }
}
