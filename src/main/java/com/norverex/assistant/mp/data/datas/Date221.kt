/*
 * Immutable record of eleven non-null strings, compared, hashed and copied by value.
 */
package com.norverex.assistant.mp.data.datas

data class Date221(
    val cs1: String,
    val cs3: String,
    val deptName: String,
    val id: String,
    val deptId: String,
    val vehicleId: String,
    val jtd5: String,
    val jx6: String,
    val name: String,
    val num: String,
    val qt2: String,
)
