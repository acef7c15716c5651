/*
 * Holds a record's code, parent code, real name, id and DataX payload.
 */
package com.norverex.assistant.mp.data

data class MyInvatationHomeData(
    val code: String,
    val data: DataX,
    val id: String,
    val parentCode: String,
    val realName: String
)
