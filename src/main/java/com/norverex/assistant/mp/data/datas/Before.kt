/*
 * Immutable record of an IndeX value, a name, an Int num and a Boolean shuang.
 */
package com.norverex.assistant.mp.data.datas

data class Before(
    val index: IndeX,

    val name: String,

    val num: Int,

    val shuang: Boolean

)
