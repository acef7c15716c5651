/*
 * Holds one named record with two numbers and an ordered breakdown.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Equality and hashing compare all six fields, including every map entry.
 */
data class TimeDetail(
    val every: LinkedHashMap<String, Double>,
    val id: String,
    val name: String,
    val num: Double,
    val value: Double,
    val xname: String
)
