/*
 * Same paging shape as DataXList, but its records are Recorda entries.
 */
package com.norverex.assistant.mp.data.datas

data class DataXa(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Recorda>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
