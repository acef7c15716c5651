/*
 * Immutable holder of four non-null strings; data class supplies equals, hashCode and copy.
 */
package com.norverex.assistant.mp.data.datas

data class DriverInfoBean(
    val vehicleNo: String,
    val phone: String,
    val name: String,
    val vehicleNum: String,
)
