/*
 * Holds one page of SalaryTopData records with its paging counts; every field is required.
 */
package com.norverex.assistant.mp.data.datas

data class SalaryTopDataAll (
    val current: Int,
    val orders: List<Any?>,
    val pages: Int,
    val records: List<SalaryTopData>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
