/*
 * Pairs a list of Datagoods12 entries with an integer page count and a string total.
 */
package com.norverex.assistant.mp.data.datas

data class Datagoods2(
    val data: List<Datagoods12>,
    val page_count: Int,
    val total_count: String
)
