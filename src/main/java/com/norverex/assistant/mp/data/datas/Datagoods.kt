/*
 * Wraps a list of DataXFuel entries with an integer page count; the total count is a string.
 */
package com.norverex.assistant.mp.data.datas

data class Datagoods(
    val data: List<DataXFuel>,
    val page_count: Int,
    val total_count: String
)
