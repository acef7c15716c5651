/*
 * Immutable data pairing a phone and real name with one vehicle's id, number and name.
 */
package com.norverex.assistant.mp.data.datas

data class Msg1(
    val phone: String,
    val realName: String,
    val vehicleId: Long,
    val vehicleNum: String,
    val vehicleNumName: String
)
