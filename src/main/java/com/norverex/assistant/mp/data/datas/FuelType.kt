/*
 * Holds one fuel type's values; every field is a non-null String.
 */
package com.norverex.assistant.mp.data.datas

data class FuelType(
    val deplete: String,
    val description: String,
    val fuelType: String,
    val perHundred: String,
    val tjAmount: String,
    val tjPrice: String,
    val tjQty: String,
    val unit: String
)
