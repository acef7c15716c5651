/*
 * Has the same five counts as AbnormalCountMap, but destructuring follows this order, with permit
 * first.
 */
package com.norverex.assistant.mp.data.datas

data class AbnormalMap(
    val permit: Int,
    val information: Int,
    val insurance: Int,
    val other: Int,
    val operation: Int
)
