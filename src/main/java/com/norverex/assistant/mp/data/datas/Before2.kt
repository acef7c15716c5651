/*
 * Holds a list of Group items under a name, with num typed as Int rather than String.
 */
package com.norverex.assistant.mp.data.datas

data class Before2(
    val group: List<Group>,
    val name: String,
    val num: Int
)
