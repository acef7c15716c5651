/*
 * Read-only paging fields; records and orders are List<Any>, so each element needs a cast before
 * use.
 */
package com.norverex.assistant.mp.data.datas

class InspectCategoryBean3(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Any>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
