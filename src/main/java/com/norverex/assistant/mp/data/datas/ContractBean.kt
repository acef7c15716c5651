/*
 * Holds a status code, message and success flag together with the list of DispatchContractDetail
 * entries they accompany.
 */
package com.norverex.assistant.mp.data.datas

data class ContractBean(
    val `data`: List<DispatchContractDetail>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
