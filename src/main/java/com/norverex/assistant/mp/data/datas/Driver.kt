/*
 * Holds two vehicle strings plus a name and a phone, all immutable and compared by value.
 */
package com.norverex.assistant.mp.data.datas

data class Driver(
    val vehicleNo: String,
    val vehicleNum: String,
    val name: String,
    val phone: String
)
