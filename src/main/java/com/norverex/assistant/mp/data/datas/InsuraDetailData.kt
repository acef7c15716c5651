/*
 * Holds three non-nullable Before1 lists, named before, now and future.
 */
package com.norverex.assistant.mp.data.datas

data class InsuraDetailData(
    val before: List<Before1>,
    val future: List<Before1>,
    val now: List<Before1>
)
