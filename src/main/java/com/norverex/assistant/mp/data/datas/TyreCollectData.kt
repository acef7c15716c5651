/*
 * Holds TyreCollectDataRecords with paging integers, an untyped orders list and a searchCount
 * flag.
 */
package com.norverex.assistant.mp.data.datas

data class TyreCollectData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<TyreCollectDataRecords>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
