/*
 * Holds one page of CustomerAddress records with the counters current, size, pages and total.
 */
package com.norverex.assistant.mp.data.datas

data class CustomerAddressData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<CustomerAddress>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
