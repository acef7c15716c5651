/*
 * Holds an IndeX, a name, an Int num and a Boolean shuang.
 */
package com.norverex.assistant.mp.data.datas

data class After(
    val index: IndeX,
    val name: String,
    val num: Int,
    val shuang: Boolean
)
