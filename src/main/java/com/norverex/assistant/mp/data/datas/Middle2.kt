/*
 * Pairs a name and an Int num with a list of Group entries.
 */
package com.norverex.assistant.mp.data.datas

data class Middle2(
    val group: List<Group>,
    val name: String,
    val num: Int
)
