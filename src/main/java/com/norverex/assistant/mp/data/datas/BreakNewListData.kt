/*
 * Pairs a list of Detail123 items with a single detail message string.
 */
package com.norverex.assistant.mp.data.datas

data class BreakNewListData(
    val list: List<Detail123>,
    val detailMsg: String
)
