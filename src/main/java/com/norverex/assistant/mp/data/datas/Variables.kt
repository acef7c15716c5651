/*
 * Read-only set of task values, including users, numbers, vehicle and a pass flag.
 */
package com.norverex.assistant.mp.data.datas

data class Variables(
    val applyUserId: String,
    val createUser: String,
    val no: String,
    val pass: Boolean,
    val taskUser: String,
    val vehicleNo: String
)
