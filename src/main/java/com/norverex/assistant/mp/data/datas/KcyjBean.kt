/*
 * Groups six Int fields with a DataX123 value and a Head list.
 */
package com.norverex.assistant.mp.data.datas

data class KcyjBean(
    val body: Int,
    val chassis: Int,
    val chemical: Int,
    val `data`: DataX123,
    val electrical: Int,
    val engine: Int,
    val head: List<Head>,
    val tire: Int
)
