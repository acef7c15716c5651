/*
 * Has the same Int number and type string as Hander1, but as a separate, non-interchangeable type.
 */
package com.norverex.assistant.mp.data.datas

data class Hander123(
    val number: Int,
    val type: String
)
