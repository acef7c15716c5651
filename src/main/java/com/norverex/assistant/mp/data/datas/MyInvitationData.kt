/*
 * Holds one page of Record65 entries plus counters describing the paging.
 */
package com.norverex.assistant.mp.data.datas

data class MyInvitationData(
    val current: Int,
    val pages: Int,
    val records: List<Record65>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
