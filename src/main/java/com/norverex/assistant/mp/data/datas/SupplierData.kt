/*
 * Holds a list of Record47Supplier entries together with paging fields and an untyped orders list.
 */
package com.norverex.assistant.mp.data.datas

data class SupplierData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record47Supplier>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
