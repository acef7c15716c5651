/*
 * Wraps a list of CustomerDetail entries under the single property records.
 */
package com.norverex.assistant.mp.data.datas

data class CustomerListData(
    val records: List<CustomerDetail>
)
