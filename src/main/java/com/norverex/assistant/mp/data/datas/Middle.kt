/*
 * Bundles an IndeX value with a name, an Int num and the shuang flag.
 */
package com.norverex.assistant.mp.data.datas

data class Middle(
    val index: IndeX,
    val name: String,
    val num: Int,
    val shuang: Boolean
)
