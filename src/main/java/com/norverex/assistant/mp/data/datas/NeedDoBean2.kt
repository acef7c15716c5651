/*
 * Pairs fixed type, taskId and name with num, the only mutable field.
 */
package com.norverex.assistant.mp.data.datas

data class NeedDoBean2(
    val type: String,
    val taskId: String,
    val name: String,
    var num: Int
)
