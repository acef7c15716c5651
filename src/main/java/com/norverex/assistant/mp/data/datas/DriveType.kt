/*
 * Holds three immutable Double amounts, with equality, hashing and copy generated from those
 * values.
 */
package com.norverex.assistant.mp.data.datas

data class DriveType(
    val amount0: Double,
    val amount1: Double,
    val amount2: Double
)
