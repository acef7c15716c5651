/*
 * Holds appended and depleted amounts and counts for one named item, all read-only.
 */
package com.norverex.assistant.mp.data.datas

data class Stat(
    val appendAmount: Double,
    val appendNum: Double,
    val depleteAmount: Double,
    val depleteNum: Double,
    val id: String,
    val vehicleId: String,
    val deptId: String,
    val name: String,
    val unit: String
)
