/*
 * Groups one detail, one overall total and a list of per-type totals.
 */
package com.norverex.assistant.mp.data.datas

data class TkjlBean(
    val detail: Detail13,
    val total: Total123,
    val typeTotal: List<TypeTotal123>
)
