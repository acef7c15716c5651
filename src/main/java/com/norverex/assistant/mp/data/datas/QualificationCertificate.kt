/*
 * Holds one page of Record332 records with its paging counts; every field is read-only.
 */
package com.norverex.assistant.mp.data.datas

data class QualificationCertificate(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record332>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
