/*
 * Holds one named group's Double amount and num, keyed by a String id.
 */
package com.norverex.assistant.mp.data.datas

data class QueryfuelGroup(
    val amount: Double,
    val nId: String,
    val name: String,
    val num: Double
)
