/*
 * Holds five integer counts, one per category; equality compares all five.
 */
package com.norverex.assistant.mp.data.datas

data class AbnormalCountMap(
    val information: Int,
    val insurance: Int,
    val operation: Int,
    val other: Int,
    val permit: Int
)
