/*
 * Same paging shape with Record14 entries, but records is a var, so callers can replace the list.
 */
package com.norverex.assistant.mp.data.datas

data class SecurityPeixunDetailsPageNameBean(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    var records: List<Record14>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
