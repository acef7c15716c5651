/*
 * Holds a Group list plus a name and an Int num.
 */
package com.norverex.assistant.mp.data.datas

data class After2(
    val group: List<Group>,
    val name: String,
    val num: Int
)
