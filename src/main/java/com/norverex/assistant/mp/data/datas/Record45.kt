/*
 * Holds one sign-in and sign-off entry as immutable strings; only trainDuration may be null, and
 * it defaults to null.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Generated equals, hashCode and copy cover all thirteen properties.
 */
data class Record45(
    val deptId: String,
    val id: String,
    val name: String,
    val signInTime: String,
    val signOffTime: String,
    val signType: String,
    val status: String,
    val trainDuration: String? =null,
    val trainId: String,
    val userId: String,
    val vehicleNumName: String,
    val signOffTimeStr: String,
    val signInTimeStr:String
) {
}
