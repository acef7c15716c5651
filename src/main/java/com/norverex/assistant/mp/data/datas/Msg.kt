/*
 * Holds a vehicle's identifiers with a contact's phone and real name.
 */
package com.norverex.assistant.mp.data.datas

data class Msg(
    val vehicleId: String,
    val phone: String,
    val realName: String,
    val vehicleNum: String,
    val vehicleNumName: String)
